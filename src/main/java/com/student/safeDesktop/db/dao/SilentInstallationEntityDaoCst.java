/*
 * Static helpers for the silent-installation table: they clear all rows, insert a list one entity
 * at a time, and load everything.
 */
package com.student.safeDesktop.db.dao;

import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.db.bean.SilentInstallationEntity;
import com.student.safeDesktop.db.bean.SilentInstallationEntityDao;

import java.util.List;

/**
 * function 静默安装数据操作类
 */
public class SilentInstallationEntityDaoCst {

    //删除所有
    public static void deleteTimeEntityAll(){
        SilentInstallationEntityDao silentInstallationEntityDao = BaseApplicationLike
                .getDaoInstant().getSilentInstallationEntityDao();
        silentInstallationEntityDao.deleteAll();
    }
    //插入数据
    public static void insertEntity(List<SilentInstallationEntity> list){
        SilentInstallationEntityDao silentInstallationEntityDao = BaseApplicationLike
                .getDaoInstant().getSilentInstallationEntityDao();
        // Each entity is inserted with its own statement, with no surrounding transaction in this
        // method; an empty list writes nothing.
        for (SilentInstallationEntity entity : list) {
                silentInstallationEntityDao.insert(entity);
        }
        }

    public static List<SilentInstallationEntity> queryAllEntity() {
        SilentInstallationEntityDao silentInstallationEntityDao =  BaseApplicationLike
                .getDaoInstant().getSilentInstallationEntityDao();
        List<SilentInstallationEntity> list = silentInstallationEntityDao.loadAll();
        // An empty table returns null rather than an empty list, so callers must check for null.
        if (list.size() > 0) {
            return list;
        }
        return null;
    }
}
