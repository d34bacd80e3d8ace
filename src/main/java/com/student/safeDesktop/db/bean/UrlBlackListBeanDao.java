/*
 * Maps UrlBlackListBean objects to the two-column URL_BLACK_LIST_BEAN table for greenDAO: an
 * autoincrement _id and a nullable URL text. On read, column i sits at cursor offset + i, and on
 * bind at statement parameter i + 1, following the ordinals in Properties. An insert leaves a null
 * id unbound so SQLite picks the row id, which updateKeyAfterInsert stores back in the bean for
 * later updates and deletes.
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
 * DAO for table "URL_BLACK_LIST_BEAN".
 */
public class UrlBlackListBeanDao extends AbstractDao<UrlBlackListBean, Long> {

    public static final String TABLENAME = "URL_BLACK_LIST_BEAN";

    /**
     * Properties of entity UrlBlackListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 give the column positions used when binding and reading below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
    }


    public UrlBlackListBeanDao(DaoConfig config) {
        super(config);
    }

    public UrlBlackListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of making the
        // statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"URL_BLACK_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT);"); // 1: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"URL_BLACK_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UrlBlackListBean entity) {
        // Clears values left over from the statement's previous use, so a null url is written as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id is NULL, which lets AUTOINCREMENT assign a fresh key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
    }

    /**
     * Must match the DatabaseStatement form above; this one is used with a raw SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UrlBlackListBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UrlBlackListBean readEntity(Cursor cursor, int offset) {
        // Both columns are nullable, so each is checked with isNull; e.g. at offset 0 a row (5,
        // NULL) gives id 5 and url null.
        UrlBlackListBean entity = new UrlBlackListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UrlBlackListBean entity, int offset) {
        // Overwrites both fields of an existing bean from the same column positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(UrlBlackListBean entity, long rowId) {
        // Stores the new row id in the bean, so hasKey returns true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UrlBlackListBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UrlBlackListBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
