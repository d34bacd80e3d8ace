/*
 * Keeps PushMessageCahelEntity objects in PUSH_MESSAGE_CAHEL_ENTITY, with columns _id, ACTION_NAME
 * and MESSAGE. greenDAO reaches the table only through these overrides: bindValues writes an
 * entity into a statement in column order, updateKeyAfterInsert records the assigned key, and
 * readEntity or readKey rebuild objects from a cursor. The table declares nothing unique besides
 * _id, so keeping one row per action name is left to the callers. Inserting twice with the same
 * name stores two rows.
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
 * DAO for table "PUSH_MESSAGE_CAHEL_ENTITY".
 */
public class PushMessageCahelEntityDao extends AbstractDao<PushMessageCahelEntity, Long> {

    public static final String TABLENAME = "PUSH_MESSAGE_CAHEL_ENTITY";

    /**
     * Properties of entity PushMessageCahelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ActionName has ordinal 1, so it binds at position 2 and is read from cursor column
         * offset + 1.
         */
        public final static Property ActionName = new Property(1, String.class, "actionName", false, "ACTION_NAME");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
    }


    public PushMessageCahelEntityDao(DaoConfig config) {
        super(config);
    }

    public PushMessageCahelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both text columns accept NULL, and no index is declared, so lookups by ACTION_NAME scan
        // the table.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_MESSAGE_CAHEL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACTION_NAME\" TEXT," + // 1: actionName
                "\"MESSAGE\" TEXT);"); // 2: message
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_MESSAGE_CAHEL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushMessageCahelEntity entity) {
        // Clearing first is what lets a skipped null field end up NULL, since the statement is
        // reused across entities.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Binding an explicit id makes the insert use that key, and it fails if a row with
            // that key already exists. A null id lets SQLite choose.
            stmt.bindLong(1, id);
        }

        String actionName = entity.getActionName();
        if (actionName != null) {
            stmt.bindString(2, actionName);
        }

        String message = entity.getMessage();
        if (message != null) {
            // MESSAGE binds at index 3 (ordinal 2 + 1). A null message leaves it NULL.
            stmt.bindString(3, message);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushMessageCahelEntity entity) {
        // Same mapping as the DatabaseStatement overload; a column change needs both edits.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String actionName = entity.getActionName();
        if (actionName != null) {
            stmt.bindString(2, actionName);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0, where a NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PushMessageCahelEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity from three consecutive columns starting at offset, in the order id,
        // actionName, message.
        PushMessageCahelEntity entity = new PushMessageCahelEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // actionName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // message
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushMessageCahelEntity entity, int offset) {
        // Overwrites all three fields of an existing object, including setting them to null when
        // the columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PushMessageCahelEntity entity, long rowId) {
        // Writes the assigned row id into the entity so that later updates target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PushMessageCahelEntity entity) {
        // A null entity yields null instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushMessageCahelEntity entity) {
        // The argument must not be null. A true result means the entity has a key and so refers to
        // a stored row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Enables updates on this entity type, and writing the key back after insert.
        return true;
    }

}
