/*
 * Maps ASPRPkgDataEntity objects to rows of the ASPRPKG_DATA_ENTITY SQLite table for greenDAO. The
 * Properties ordinals fix one column order: _id, PKG_NAME, TYPE, CREATE_TIME. createTable, both
 * bindValues overloads and both readEntity methods all depend on that order. On insert the library
 * fills a statement through bindValues, then updateKeyAfterInsert copies the new row id back into
 * the entity. On query, readKey and readEntity rebuild objects from cursor rows. All four fields
 * are nullable objects, so any column may hold NULL.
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
 * DAO for table "ASPRPKG_DATA_ENTITY".
 */
public class ASPRPkgDataEntityDao extends AbstractDao<ASPRPkgDataEntity, Long> {

    public static final String TABLENAME = "ASPRPKG_DATA_ENTITY";

    /**
     * Properties of entity ASPRPkgDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes _id the primary key. Bind positions are ordinal + 1,
         * so this column binds at index 1 and PkgName (ordinal 1) binds at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PkgName = new Property(1, String.class, "pkgName", false, "PKG_NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
    }


    public ASPRPkgDataEntityDao(DaoConfig config) {
        super(config);
    }

    public ASPRPkgDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table. With false it fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASPRPKG_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PKG_NAME\" TEXT," + // 1: pkgName
                "\"TYPE\" TEXT," + // 2: type
                "\"CREATE_TIME\" INTEGER);"); // 3: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASPRPKG_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ASPRPkgDataEntity entity) {
        // Statements are reused, so clearing first makes every null field below bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 unbound (NULL), so SQLite's AUTOINCREMENT picks a new key
        // for the row on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pkgName = entity.getPkgName();
        if (pkgName != null) {
            stmt.bindString(2, pkgName);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ASPRPkgDataEntity entity) {
        // Same bindings as the DatabaseStatement overload, written for a raw SQLiteStatement. When
        // a column is added, both overloads must change in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pkgName = entity.getPkgName();
        if (pkgName != null) {
            stmt.bindString(2, pkgName);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, for example 0 for a plain
        // query, so the key is the column at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ASPRPkgDataEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow columns 0 to 3 in order. A NULL column becomes a null
        // field, never 0 or an empty string.
        ASPRPkgDataEntity entity = new ASPRPkgDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pkgName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ASPRPkgDataEntity entity, int offset) {
        // Refills an existing instance in place, using the same column-to-field mapping as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPkgName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ASPRPkgDataEntity entity, long rowId) {
        // Stores the row id SQLite assigned so the entity can later be updated or deleted by key.
        // For example, inserting with a null id into an empty table yields rowId 1, and id becomes
        // 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ASPRPkgDataEntity entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ASPRPkgDataEntity entity) {
        // Unlike getKey, this dereferences the entity, so the argument must not be null. An entity
        // not yet inserted has a null id and reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the library write keys back into entities and run updates on them.
        return true;
    }

}
