/*
 * Maps MessageEntity objects to rows of the MESSAGE_ENTITY SQLite table for greenDAO: static
 * methods create and drop the table, the bindValues overloads copy the fifteen fields into
 * statement parameters 1 to 15, and readKey and readEntity copy cursor columns back in the same
 * order. The AbstractDao base drives these hooks during inserts, updates and queries, then calls
 * updateKeyAfterInsert so a new entity receives its generated row id. Column order is the shared
 * contract: createTable, both bindValues, both readEntity and the ordinals in Properties must list
 * MId, Direction and the rest at the same positions.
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
 * DAO for table "MESSAGE_ENTITY".
*/
public class MessageEntityDao extends AbstractDao<MessageEntity, Long> {

    /**
     * The same table name is also written literally into the SQL of createTable and dropTable, so
     * a rename must change all three.
     */
    public static final String TABLENAME = "MESSAGE_ENTITY";
    /**
     * Builds the DAO from a config alone, with no session; DaoSession uses the two-argument form.
     */
    public MessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds when the table already exists; with false,
        // a second call fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an AUTOINCREMENT key, so SQLite does not reuse ids of deleted rows; every other
        // column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: MId
                "\"DIRECTION\" TEXT," + // 1: Direction
                "\"TYPE\" TEXT," + // 2: Type
                "\"ID\" TEXT," + // 3: Id
                "\"TITLE\" TEXT," + // 4: Title
                "\"MESSSAGE_ID\" TEXT," + // 5: MesssageId
                "\"READ_ING\" TEXT," + // 6: ReadIng
                "\"MTYPE\" TEXT," + // 7: Mtype
                "\"DESCRIBE\" TEXT," + // 8: Describe
                "\"TIME_STR\" TEXT," + // 9: TimeStr
                "\"LNG\" TEXT," + // 10: Lng
                "\"LAT\" TEXT," + // 11: Lat
                "\"AREA_RAIL\" TEXT," + // 12: AreaRail
                "\"PHOTO\" TEXT," + // 13: Photo
                "\"CREAT_DATE_TIME\" INTEGER);"); // 14: CreatDateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "MESSAGE_ENTITY", which does
        // nothing when the table is missing, while false fails in that case; either way, dropping
        // removes all stored messages.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        // Clearing first removes values left by the previous entity on a reused statement, so a
        // null field stays unbound and is stored as NULL rather than as the earlier entity's
        // value.
        stmt.clearBindings();
 
        // A null MId leaves parameter 1 as NULL, so SQLite generates the key on insert; a non-null
        // MId is written as given.
        Long MId = entity.getMId();
        if (MId != null) {
            stmt.bindLong(1, MId);
        }
 
        String Direction = entity.getDirection();
        if (Direction != null) {
            stmt.bindString(2, Direction);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(3, Type);
        }
 
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(4, Id);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(5, Title);
        }
 
        String MesssageId = entity.getMesssageId();
        if (MesssageId != null) {
            stmt.bindString(6, MesssageId);
        }
 
        String ReadIng = entity.getReadIng();
        if (ReadIng != null) {
            stmt.bindString(7, ReadIng);
        }
 
        String Mtype = entity.getMtype();
        if (Mtype != null) {
            stmt.bindString(8, Mtype);
        }
 
        String Describe = entity.getDescribe();
        if (Describe != null) {
            stmt.bindString(9, Describe);
        }
 
        String TimeStr = entity.getTimeStr();
        if (TimeStr != null) {
            stmt.bindString(10, TimeStr);
        }
 
        String Lng = entity.getLng();
        if (Lng != null) {
            stmt.bindString(11, Lng);
        }
 
        String Lat = entity.getLat();
        if (Lat != null) {
            stmt.bindString(12, Lat);
        }
 
        String AreaRail = entity.getAreaRail();
        if (AreaRail != null) {
            stmt.bindString(13, AreaRail);
        }
 
        String Photo = entity.getPhoto();
        if (Photo != null) {
            stmt.bindString(14, Photo);
        }
 
        // Parameter 15 is the last column; each position is the column's place in createTable plus
        // one.
        Long CreatDateTime = entity.getCreatDateTime();
        if (CreatDateTime != null) {
            stmt.bindLong(15, CreatDateTime);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; both overloads must change together when a
     * column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        stmt.clearBindings();
 
        Long MId = entity.getMId();
        if (MId != null) {
            stmt.bindLong(1, MId);
        }
 
        String Direction = entity.getDirection();
        if (Direction != null) {
            stmt.bindString(2, Direction);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(3, Type);
        }
 
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(4, Id);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(5, Title);
        }
 
        String MesssageId = entity.getMesssageId();
        if (MesssageId != null) {
            stmt.bindString(6, MesssageId);
        }
 
        String ReadIng = entity.getReadIng();
        if (ReadIng != null) {
            stmt.bindString(7, ReadIng);
        }
 
        String Mtype = entity.getMtype();
        if (Mtype != null) {
            stmt.bindString(8, Mtype);
        }
 
        String Describe = entity.getDescribe();
        if (Describe != null) {
            stmt.bindString(9, Describe);
        }
 
        String TimeStr = entity.getTimeStr();
        if (TimeStr != null) {
            stmt.bindString(10, TimeStr);
        }
 
        String Lng = entity.getLng();
        if (Lng != null) {
            stmt.bindString(11, Lng);
        }
 
        String Lat = entity.getLat();
        if (Lat != null) {
            stmt.bindString(12, Lat);
        }
 
        String AreaRail = entity.getAreaRail();
        if (AreaRail != null) {
            stmt.bindString(13, AreaRail);
        }
 
        String Photo = entity.getPhoto();
        if (Photo != null) {
            stmt.bindString(14, Photo);
        }
 
        Long CreatDateTime = entity.getCreatDateTime();
        if (CreatDateTime != null) {
            stmt.bindLong(15, CreatDateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: 0 for a plain query, higher
        // when the row also holds other columns before these.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        // Each column index is offset plus the property ordinal, so with offset 5, CreatDateTime
        // comes from column 19; SQL NULL becomes a null field rather than 0 or an empty string.
        MessageEntity entity = new MessageEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // MId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Direction
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // MesssageId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ReadIng
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Mtype
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Describe
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // TimeStr
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Lng
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Lat
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // AreaRail
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Photo
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // CreatDateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, including MId, so
        // columns that are NULL in the row set their fields to null.
        entity.setMId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDirection(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMesssageId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReadIng(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMtype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescribe(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimeStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLng(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLat(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAreaRail(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhoto(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreatDateTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // Copies the row id SQLite returned into MId, so the inserted object now carries its key;
        // for example, the first insert into a new table sets MId to 1.
        entity.setMId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MessageEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MessageEntity entity) {
        // Unlike getKey, this reads the entity directly, so it needs a non-null argument; an
        // entity whose MId is still null reports no key.
        return entity.getMId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on existing rows of this table.
        return true;
    }
    
    /** Properties of entity MessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark MId as the primary key, stored in column _id rather
         * than in a name derived from the field.
         */
        public final static Property MId = new Property(0, Long.class, "MId", true, "_id");
        /**
         * Each ordinal must equal the column's position in createTable and its bindValues
         * parameter minus one.
         */
        public final static Property Direction = new Property(1, String.class, "Direction", false, "DIRECTION");
        public final static Property Type = new Property(2, String.class, "Type", false, "TYPE");
        public final static Property Id = new Property(3, String.class, "Id", false, "ID");
        public final static Property Title = new Property(4, String.class, "Title", false, "TITLE");
        public final static Property MesssageId = new Property(5, String.class, "MesssageId", false, "MESSSAGE_ID");
        public final static Property ReadIng = new Property(6, String.class, "ReadIng", false, "READ_ING");
        public final static Property Mtype = new Property(7, String.class, "Mtype", false, "MTYPE");
        public final static Property Describe = new Property(8, String.class, "Describe", false, "DESCRIBE");
        public final static Property TimeStr = new Property(9, String.class, "TimeStr", false, "TIME_STR");
        public final static Property Lng = new Property(10, String.class, "Lng", false, "LNG");
        public final static Property Lat = new Property(11, String.class, "Lat", false, "LAT");
        public final static Property AreaRail = new Property(12, String.class, "AreaRail", false, "AREA_RAIL");
        public final static Property Photo = new Property(13, String.class, "Photo", false, "PHOTO");
        public final static Property CreatDateTime = new Property(14, Long.class, "CreatDateTime", false, "CREAT_DATE_TIME");
    }

}
