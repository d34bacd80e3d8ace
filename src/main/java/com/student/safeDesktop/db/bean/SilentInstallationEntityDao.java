/*
 * Persists SilentInstallationEntity objects (appName, pkgName, url) in SILENT_INSTALLATION_ENTITY,
 * one row per entity under an auto-assigned _id. The Properties ordinals set the order shared by
 * createTable, bindValues and readEntity: _id, APP_NAME, PKG_NAME, URL. greenDAO uses bindValues
 * to fill insert and update statements, then updateKeyAfterInsert to record the new key. It uses
 * readEntity and readKey when it turns query results back into objects. Every text column may be
 * NULL, and nothing prevents duplicate packages.
 */
package com.student.safeDesktop.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SILENT_INSTALLATION_ENTITY".
 */
public class SilentInstallationEntityDao extends AbstractDao<SilentInstallationEntity, Long> {

    public static final String TABLENAME = "SILENT_INSTALLATION_ENTITY";

    /**
     * Properties of entity SilentInstallationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppName = new Property(1, String.class, "appName", false, "APP_NAME");
        /**
         * Here PKG_NAME is ordinal 2, while in ASPRPKG_DATA_ENTITY it is ordinal 1, so bind and
         * read indices for the same-named column differ between the two DAOs.
         */
        public final static Property PkgName = new Property(2, String.class, "pkgName", false, "PKG_NAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    }


    public SilentInstallationEntityDao(DaoConfig config) {
        super(config);
    }

    public SilentInstallationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three text columns have no NOT NULL or UNIQUE constraint, so an entity with all
        // fields null inserts successfully.
        db.execSQL("CREATE TABLE " + constraint + "\"SILENT_INSTALLATION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP_NAME\" TEXT," + // 1: appName
                "\"PKG_NAME\" TEXT," + // 2: pkgName
                "\"URL\" TEXT);"); // 3: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SILENT_INSTALLATION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SilentInstallationEntity entity) {
        // Without clearing, a field that is null now would keep whatever the reused statement held
        // from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Skipping a null id leaves position 1 NULL, which SQLite's AUTOINCREMENT replaces
            // with a new key.
            stmt.bindLong(1, id);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            // Positions run id 1, appName 2, pkgName 3, url 4, each being ordinal + 1.
            stmt.bindString(2, appName);
        }

        String pkgName = entity.getPkgName();
        if (pkgName != null) {
            stmt.bindString(3, pkgName);
        }

        String url = entity.getUrl();
        if (url != null) {
            // URL binds last, at position 4, so a column appended after it would take position 5.
            stmt.bindString(4, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SilentInstallationEntity entity) {
        // Keeps the same four positions as the DatabaseStatement overload; the two must change
        // together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(2, appName);
        }

        String pkgName = entity.getPkgName();
        if (pkgName != null) {
            stmt.bindString(3, pkgName);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, for example in a row from an outer join with
        // no match.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SilentInstallationEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 3 in constructor order. With offset 0, column 3 is
        // URL.
        SilentInstallationEntity entity = new SilentInstallationEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pkgName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SilentInstallationEntity entity, int offset) {
        // Refills an existing object in place with the same mapping, so it must stay in sync with
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPkgName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SilentInstallationEntity entity, long rowId) {
        // For example, a third insert into a fresh table returns rowId 3, and the entity's id
        // becomes 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SilentInstallationEntity entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SilentInstallationEntity entity) {
        // The argument must not be null. A false result means the entity has not been stored or
        // has had its id cleared.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true enables updates for this entity and the id write-back after insert.
        return true;
    }

}
