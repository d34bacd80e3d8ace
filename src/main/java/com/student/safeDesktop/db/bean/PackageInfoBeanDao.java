/*
 * Stores PackageInfoBean objects in the PACKAGE_INFO_BEAN table: one row per entity, with an
 * auto-assigned _id and a nullable PACKAGE_NAME text column. greenDAO fills insert and update
 * statements through bindValues, puts the new row id into the entity through updateKeyAfterInsert,
 * and turns cursor rows back into objects through readEntity or readKey. All of these rely on the
 * column order id then packageName, fixed by Properties. Nothing in the table stops the same
 * package name from being stored in several rows.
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
 * DAO for table "PACKAGE_INFO_BEAN".
 */
public class PackageInfoBeanDao extends AbstractDao<PackageInfoBean, Long> {

    public static final String TABLENAME = "PACKAGE_INFO_BEAN";

    /**
     * Properties of entity PackageInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column names here must match the CREATE statement in createTable, or queries built from
         * these properties will fail.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
    }


    public PackageInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public PackageInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Use true where the table may already exist; false makes the statement fail on an
        // existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PACKAGE_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_NAME\" TEXT);"); // 1: packageName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACKAGE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PackageInfoBean entity) {
        // Clearing the reused statement keeps a null packageName from inheriting the last bound
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, position 1 stays NULL, and SQLite assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            // Bind index 2 is ordinal 1 + 1, because SQLite bind positions start at 1 while cursor
            // columns start at 0.
            stmt.bindString(2, packageName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PackageInfoBean entity) {
        // Mirrors the other overload for a raw SQLiteStatement; the two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, which lets a joined query
        // place these columns after others.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PackageInfoBean readEntity(Cursor cursor, int offset) {
        // A NULL PACKAGE_NAME gives a null field, not an empty string.
        PackageInfoBean entity = new PackageInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // packageName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PackageInfoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(PackageInfoBean entity, long rowId) {
        // For example, if SQLite returns rowId 7, the entity's id becomes 7 and 7 is returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PackageInfoBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PackageInfoBean entity) {
        // The argument must not be null. An entity that has not been inserted has a null id and
        // reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
