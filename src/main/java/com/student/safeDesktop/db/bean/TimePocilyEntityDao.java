/*
 * Persists TimePocilyEntity rows in TIME_POCILY_ENTITY. Each row has eight columns in Properties
 * ordinal order: _id, CREATE_TIME, TYPE, POCILY_CODE, START_TIME, END_TIME, USE_BOTTLE, SHOW_TYPE.
 * The three time fields are primitive longs, and that choice runs through every method.
 * createTable declares them NOT NULL, bindValues binds them without a null check, and readEntity
 * reads them without isNull. The text fields and the id follow the usual nullable pattern: a null
 * field binds as NULL, and a NULL column reads back as null. An insert goes bindValues then
 * updateKeyAfterInsert; a query goes through readEntity or readKey.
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
 * DAO for table "TIME_POCILY_ENTITY".
 */
public class TimePocilyEntityDao extends AbstractDao<TimePocilyEntity, Long> {

    public static final String TABLENAME = "TIME_POCILY_ENTITY";

    /**
     * Properties of entity TimePocilyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * long.class rather than Long.class marks createTime as primitive, which is why
         * createTable gives its column NOT NULL.
         */
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property PocilyCode = new Property(3, String.class, "pocilyCode", false, "POCILY_CODE");
        /**
         * StartTime and EndTime are ordinals 4 and 5, so they bind at positions 5 and 6 and are
         * read from offset + 4 and offset + 5.
         */
        public final static Property StartTime = new Property(4, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, long.class, "endTime", false, "END_TIME");
        public final static Property UseBottle = new Property(6, String.class, "useBottle", false, "USE_BOTTLE");
        public final static Property ShowType = new Property(7, String.class, "showType", false, "SHOW_TYPE");
    }


    public TimePocilyEntityDao(DaoConfig config) {
        super(config);
    }

    public TimePocilyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An insert with an explicit NULL in a NOT NULL column is rejected. bindValues never
        // produces one, because it always binds the three time columns.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_POCILY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 1: createTime
                "\"TYPE\" TEXT," + // 2: type
                "\"POCILY_CODE\" TEXT," + // 3: pocilyCode
                "\"START_TIME\" INTEGER NOT NULL," + // 4: startTime
                "\"END_TIME\" INTEGER NOT NULL," + // 5: endTime
                "\"USE_BOTTLE\" TEXT," + // 6: useBottle
                "\"SHOW_TYPE\" TEXT);"); // 7: showType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_POCILY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimePocilyEntity entity) {
        // Clearing first matters only for the nullable columns; positions 2, 5 and 6 are always
        // rebound below.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 NULL so SQLite assigns the key.
            stmt.bindLong(1, id);
        }
        // A primitive long cannot be null, so it is bound directly. An entity whose createTime was
        // never set is stored as 0.
        stmt.bindLong(2, entity.getCreateTime());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String pocilyCode = entity.getPocilyCode();
        if (pocilyCode != null) {
            stmt.bindString(4, pocilyCode);
        }
        // Positions 5 and 6 follow ordinals 4 and 5. Swapping them would store each segment's
        // start as its end.
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());

        String useBottle = entity.getUseBottle();
        if (useBottle != null) {
            // useBottle and showType bind at positions 7 and 8 and may be left NULL.
            stmt.bindString(7, useBottle);
        }

        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(8, showType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimePocilyEntity entity) {
        // Repeats the same eight positions for a raw SQLiteStatement; the two overloads must match
        // exactly.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String pocilyCode = entity.getPocilyCode();
        if (pocilyCode != null) {
            stmt.bindString(4, pocilyCode);
        }
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());

        String useBottle = entity.getUseBottle();
        if (useBottle != null) {
            stmt.bindString(7, useBottle);
        }

        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(8, showType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from the first column of this entity's block; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TimePocilyEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the eight columns in order. The time columns at offset + 1,
        // + 4 and + 5 skip the isNull check, because the table forbids NULL there.
        TimePocilyEntity entity = new TimePocilyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pocilyCode
            cursor.getLong(offset + 4), // startTime
            cursor.getLong(offset + 5), // endTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // useBottle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // showType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TimePocilyEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read directly, with no null check, for the same NOT NULL reason as in the constructor
        // form.
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPocilyCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // For example, with offset 0, startTime comes from column 4 and endTime from column 5,
        // matching positions 5 and 6 used when binding.
        entity.setStartTime(cursor.getLong(offset + 4));
        entity.setEndTime(cursor.getLong(offset + 5));
        entity.setUseBottle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShowType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(TimePocilyEntity entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes address the right
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TimePocilyEntity entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TimePocilyEntity entity) {
        // The argument must not be null. An entity built with the no-argument constructor and
        // never inserted has a null id, so this returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates and the key write-back after insert for policy rows.
        return true;
    }

}
