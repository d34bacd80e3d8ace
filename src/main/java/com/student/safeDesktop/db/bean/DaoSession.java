/*
 * Builds a greenDAO session over one database: for each of the ten entity tables it copies the
 * shared DAO configuration, gives the copy an identity scope of the requested type, creates the
 * DAO from that copy and registers it under its entity class. The session and its DAOs share these
 * per-session configs, so cached entities live as long as the session and are dropped together by
 * clear. Callers reach a table either through the typed getters or through the entity-class
 * registry kept by AbstractDaoSession.
 */
package com.student.safeDesktop.db.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; each holds the identity scope that the matching DAO reads
     * and that clear empties.
     */
    private final DaoConfig aSPRActivityDataEntityDaoConfig;
    private final DaoConfig aSPRPkgDataEntityDaoConfig;
    private final DaoConfig messageEntityDaoConfig;
    private final DaoConfig packageInfoBeanDaoConfig;
    private final DaoConfig pushMessageCahelEntityDaoConfig;
    private final DaoConfig silentInstallationEntityDaoConfig;
    private final DaoConfig timePocilyEntityDaoConfig;
    private final DaoConfig uRLCacheEntityDaoConfig;
    private final DaoConfig urlBlackListBeanDaoConfig;
    private final DaoConfig useAppEntityDaoConfig;

    /**
     * One DAO per table, each built on the config copy above it and given this session.
     */
    private final ASPRActivityDataEntityDao aSPRActivityDataEntityDao;
    private final ASPRPkgDataEntityDao aSPRPkgDataEntityDao;
    private final MessageEntityDao messageEntityDao;
    private final PackageInfoBeanDao packageInfoBeanDao;
    private final PushMessageCahelEntityDao pushMessageCahelEntityDao;
    private final SilentInstallationEntityDao silentInstallationEntityDao;
    private final TimePocilyEntityDao timePocilyEntityDao;
    private final URLCacheEntityDao uRLCacheEntityDao;
    private final UrlBlackListBeanDao urlBlackListBeanDao;
    private final UseAppEntityDao useAppEntityDao;

    /**
     * daoConfigMap must hold an entry for each of the ten DAO classes; a missing key makes get
     * return null, and the clone call then throws NullPointerException before any DAO exists.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope on this session's copy, so the configs in the shared
        // map stay unchanged and two sessions built from the same map do not share cached
        // entities.
        aSPRActivityDataEntityDaoConfig = daoConfigMap.get(ASPRActivityDataEntityDao.class).clone();
        // The scope type decides caching: IdentityScopeType.None leaves no scope, so loading the
        // same key twice gives two objects, while Session returns the cached instance.
        aSPRActivityDataEntityDaoConfig.initIdentityScope(type);

        aSPRPkgDataEntityDaoConfig = daoConfigMap.get(ASPRPkgDataEntityDao.class).clone();
        aSPRPkgDataEntityDaoConfig.initIdentityScope(type);

        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(type);

        packageInfoBeanDaoConfig = daoConfigMap.get(PackageInfoBeanDao.class).clone();
        packageInfoBeanDaoConfig.initIdentityScope(type);

        pushMessageCahelEntityDaoConfig = daoConfigMap.get(PushMessageCahelEntityDao.class).clone();
        pushMessageCahelEntityDaoConfig.initIdentityScope(type);

        silentInstallationEntityDaoConfig = daoConfigMap.get(SilentInstallationEntityDao.class).clone();
        silentInstallationEntityDaoConfig.initIdentityScope(type);

        timePocilyEntityDaoConfig = daoConfigMap.get(TimePocilyEntityDao.class).clone();
        timePocilyEntityDaoConfig.initIdentityScope(type);

        uRLCacheEntityDaoConfig = daoConfigMap.get(URLCacheEntityDao.class).clone();
        uRLCacheEntityDaoConfig.initIdentityScope(type);

        urlBlackListBeanDaoConfig = daoConfigMap.get(UrlBlackListBeanDao.class).clone();
        urlBlackListBeanDaoConfig.initIdentityScope(type);

        useAppEntityDaoConfig = daoConfigMap.get(UseAppEntityDao.class).clone();
        useAppEntityDaoConfig.initIdentityScope(type);

        // Configs are cloned and scoped before this point because each DAO is built from its
        // config as it stands here.
        aSPRActivityDataEntityDao = new ASPRActivityDataEntityDao(aSPRActivityDataEntityDaoConfig, this);
        aSPRPkgDataEntityDao = new ASPRPkgDataEntityDao(aSPRPkgDataEntityDaoConfig, this);
        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        packageInfoBeanDao = new PackageInfoBeanDao(packageInfoBeanDaoConfig, this);
        pushMessageCahelEntityDao = new PushMessageCahelEntityDao(pushMessageCahelEntityDaoConfig, this);
        silentInstallationEntityDao = new SilentInstallationEntityDao(silentInstallationEntityDaoConfig, this);
        timePocilyEntityDao = new TimePocilyEntityDao(timePocilyEntityDaoConfig, this);
        uRLCacheEntityDao = new URLCacheEntityDao(uRLCacheEntityDaoConfig, this);
        urlBlackListBeanDao = new UrlBlackListBeanDao(urlBlackListBeanDaoConfig, this);
        useAppEntityDao = new UseAppEntityDao(useAppEntityDaoConfig, this);

        // Registering by entity class lets the session's generic calls, such as insert(entity),
        // pick the DAO from the object's class; an entity class not registered here has no DAO in
        // this session.
        registerDao(ASPRActivityDataEntity.class, aSPRActivityDataEntityDao);
        registerDao(ASPRPkgDataEntity.class, aSPRPkgDataEntityDao);
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(PackageInfoBean.class, packageInfoBeanDao);
        registerDao(PushMessageCahelEntity.class, pushMessageCahelEntityDao);
        registerDao(SilentInstallationEntity.class, silentInstallationEntityDao);
        registerDao(TimePocilyEntity.class, timePocilyEntityDao);
        registerDao(URLCacheEntity.class, uRLCacheEntityDao);
        registerDao(UrlBlackListBean.class, urlBlackListBeanDao);
        registerDao(UseAppEntity.class, useAppEntityDao);
    }
    
    /**
     * Empties every table's identity scope, so later loads build new objects from the database
     * instead of returning cached ones; rows in the database are not touched.
     */
    public void clear() {
        aSPRActivityDataEntityDaoConfig.clearIdentityScope();
        aSPRPkgDataEntityDaoConfig.clearIdentityScope();
        messageEntityDaoConfig.clearIdentityScope();
        packageInfoBeanDaoConfig.clearIdentityScope();
        pushMessageCahelEntityDaoConfig.clearIdentityScope();
        silentInstallationEntityDaoConfig.clearIdentityScope();
        timePocilyEntityDaoConfig.clearIdentityScope();
        uRLCacheEntityDaoConfig.clearIdentityScope();
        urlBlackListBeanDaoConfig.clearIdentityScope();
        useAppEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Fields are final, so each getter returns the same DAO instance for the life of the session.
     */
    public ASPRActivityDataEntityDao getASPRActivityDataEntityDao() {
        return aSPRActivityDataEntityDao;
    }

    public ASPRPkgDataEntityDao getASPRPkgDataEntityDao() {
        return aSPRPkgDataEntityDao;
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public PackageInfoBeanDao getPackageInfoBeanDao() {
        return packageInfoBeanDao;
    }

    public PushMessageCahelEntityDao getPushMessageCahelEntityDao() {
        return pushMessageCahelEntityDao;
    }

    public SilentInstallationEntityDao getSilentInstallationEntityDao() {
        return silentInstallationEntityDao;
    }

    public TimePocilyEntityDao getTimePocilyEntityDao() {
        return timePocilyEntityDao;
    }

    public URLCacheEntityDao getURLCacheEntityDao() {
        return uRLCacheEntityDao;
    }

    public UrlBlackListBeanDao getUrlBlackListBeanDao() {
        return urlBlackListBeanDao;
    }

    public UseAppEntityDao getUseAppEntityDao() {
        return useAppEntityDao;
    }

}
