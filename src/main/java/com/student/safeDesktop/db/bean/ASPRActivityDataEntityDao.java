/*
 * Maps ASPRActivityDataEntity to a SQLite table through greenDAO: Properties fixes each field's
 * column and position, createTable and dropTable manage the schema, bindValues writes an entity
 * into a statement, and readEntity and readKey rebuild one from a cursor. Positions 0 to 6 must
 * agree across Properties, the CREATE statement, the bind indexes (one higher, 1 to 7) and the
 * cursor offsets, since a shift in any one puts values into the wrong fields. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity.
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
 * DAO for table "ASPRACTIVITY_DATA_ENTITY".
 */
public class ASPRActivityDataEntityDao extends AbstractDao<ASPRActivityDataEntity, Long> {

    /**
     * createTable and dropTable both spell this name out in their SQL instead of using the
     * constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "ASPRACTIVITY_DATA_ENTITY";

    /**
     * Properties of entity ASPRActivityDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; "_id"
         * is the only key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ButtonName = new Property(1, String.class, "buttonName", false, "BUTTON_NAME");
        public final static Property MActivity = new Property(2, String.class, "mActivity", false, "M_ACTIVITY");
        public final static Property PkgName = new Property(3, String.class, "pkgName", false, "PKG_NAME");
        public final static Property TipMessage = new Property(4, String.class, "tipMessage", false, "TIP_MESSAGE");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
    }


    public ASPRActivityDataEntityDao(DaoConfig config) {
        super(config);
    }

    public ASPRActivityDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true gives "CREATE TABLE IF NOT EXISTS ..." so a repeat call does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"ASPRACTIVITY_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BUTTON_NAME\" TEXT," + // 1: buttonName
                "\"M_ACTIVITY\" TEXT," + // 2: mActivity
                "\"PKG_NAME\" TEXT," + // 3: pkgName
                "\"TIP_MESSAGE\" TEXT," + // 4: tipMessage
                "\"TYPE\" TEXT," + // 5: type
                "\"CREATE_TIME\" INTEGER);"); // 6: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASPRACTIVITY_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ASPRActivityDataEntity entity) {
        // Clears earlier bindings so a null field is left unbound and written as NULL, not as a
        // value from a previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String buttonName = entity.getButtonName();
        if (buttonName != null) {
            stmt.bindString(2, buttonName);
        }

        String mActivity = entity.getMActivity();
        if (mActivity != null) {
            stmt.bindString(3, mActivity);
        }

        String pkgName = entity.getPkgName();
        if (pkgName != null) {
            stmt.bindString(4, pkgName);
        }

        String tipMessage = entity.getTipMessage();
        if (tipMessage != null) {
            stmt.bindString(5, tipMessage);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement; it must stay identical to the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ASPRActivityDataEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String buttonName = entity.getButtonName();
        if (buttonName != null) {
            stmt.bindString(2, buttonName);
        }

        String mActivity = entity.getMActivity();
        if (mActivity != null) {
            stmt.bindString(3, mActivity);
        }

        String pkgName = entity.getPkgName();
        if (pkgName != null) {
            stmt.bindString(4, pkgName);
        }

        String tipMessage = entity.getTipMessage();
        if (tipMessage != null) {
            stmt.bindString(5, tipMessage);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first so a NULL key comes back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ASPRActivityDataEntity readEntity(Cursor cursor, int offset) {
        // offset lets the columns start anywhere in the cursor row, e.g. offset 3 reads the id
        // from column 3 and createTime from column 9.
        ASPRActivityDataEntity entity = new ASPRActivityDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // buttonName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mActivity
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pkgName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tipMessage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ASPRActivityDataEntity entity, int offset) {
        // Overwrites every field of an existing entity, NULL columns included, so no old value
        // survives the refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setButtonName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMActivity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPkgName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTipMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ASPRActivityDataEntity entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete
        // finds the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ASPRActivityDataEntity entity) {
        // Null-tolerant: a null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ASPRActivityDataEntity entity) {
        // A null id means the entity has not been inserted; unlike getKey this call needs a
        // non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, so greenDAO may refresh an existing entity in place through the three-argument
        // readEntity.
        return true;
    }

}
