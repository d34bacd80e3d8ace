/*
 * Maps URLCacheEntity objects to rows of the URLCACHE_ENTITY SQLite table for greenDAO. Properties
 * fixes each field's column position, and createTable, both bindValues methods and both readEntity
 * methods must follow it: column i is read at cursor offset + i and bound as statement parameter i
 * + 1. An insert leaves a null id unbound so SQLite assigns the row id, which updateKeyAfterInsert
 * copies into the entity. getKey and hasKey then read that id back for later updates and deletes.
 * createTable must run before any other call touches the table.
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
 * DAO for table "URLCACHE_ENTITY".
 */
public class URLCacheEntityDao extends AbstractDao<URLCacheEntity, Long> {

    public static final String TABLENAME = "URLCACHE_ENTITY";

    /**
     * Properties of entity URLCacheEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the column positions used by every bind and read below, the fourth
         * argument marks the primary key, and the last is the column name in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so the column is NOT NULL and is bound and read without a null check;
         * the same holds for UpdateTime.
         */
        public final static Property MIp = new Property(1, long.class, "mIp", false, "M_IP");
        public final static Property Domain = new Property(2, String.class, "domain", false, "DOMAIN");
        public final static Property IsBlack = new Property(3, String.class, "isBlack", false, "IS_BLACK");
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public URLCacheEntityDao(DaoConfig config) {
        super(config);
    }

    public URLCacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"URLCACHE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_IP\" INTEGER NOT NULL," + // 1: mIp
                "\"DOMAIN\" TEXT," + // 2: domain
                "\"IS_BLACK\" TEXT," + // 3: isBlack
                "\"UPDATE_TIME\" INTEGER NOT NULL);"); // 4: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"URLCACHE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, URLCacheEntity entity) {
        // The compiled statement can be reused for the next entity; clearing resets every
        // parameter to NULL, so a null domain or isBlack is stored as NULL rather than as the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound (NULL), so on insert the AUTOINCREMENT key gets a new row id
        // above any id used before.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMIp());

        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(3, domain);
        }

        String isBlack = entity.getIsBlack();
        if (isBlack != null) {
            stmt.bindString(4, isBlack);
        }
        stmt.bindLong(5, entity.getUpdateTime());
    }

    /**
     * Same bindings as the DatabaseStatement form above, for a raw SQLiteStatement; the two must
     * always be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, URLCacheEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMIp());

        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(3, domain);
        }

        String isBlack = entity.getIsBlack();
        if (isBlack != null) {
            stmt.bindString(4, isBlack);
        }
        stmt.bindLong(5, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset itself; a NULL _id
        // gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public URLCacheEntity readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + property ordinal; e.g. with offset 3, mIp comes from cursor
        // column 4 and updateTime from column 7.
        URLCacheEntity entity = new URLCacheEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // mIp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // domain
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isBlack
            cursor.getLong(offset + 4) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, URLCacheEntity entity, int offset) {
        // Fills an existing object in place, using the same column order as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMIp(cursor.getLong(offset + 1));
        entity.setDomain(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsBlack(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(URLCacheEntity entity, long rowId) {
        // Copies SQLite's new row id into the entity, so hasKey turns true and later update or
        // delete calls find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(URLCacheEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(URLCacheEntity entity) {
        // An entity that has not been inserted yet has a null id and so counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao run updates on existing rows of this table.
        return true;
    }

}
