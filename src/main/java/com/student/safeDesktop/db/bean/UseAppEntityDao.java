/*
 * Maps UseAppEntity objects to the USE_APP_ENTITY SQLite table for greenDAO. It creates and drops
 * the table, binds an entity's six fields to statement parameters, rebuilds entities from cursor
 * rows, and writes the generated row id back after an insert. Column order holds it all together:
 * each Property's ordinal is its column index, bind positions are ordinal + 1, and cursor reads
 * use offset + ordinal. Adding or reordering a column therefore means changing Properties,
 * createTable, both bindValues and both readEntity methods together.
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
* DAO for table "USE_APP_ENTITY".
*/
public class UseAppEntityDao extends AbstractDao<UseAppEntity, Long> {

public static final String TABLENAME = "USE_APP_ENTITY";

/**
 * Properties of entity UseAppEntity, usable in query builders.
 */
public static class Properties {
    /**
     * Ordinal 0 and the primary-key flag make id the key column, stored under the column name _id.
     */
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
    public static final Property IntCode = new Property(2, String.class, "intCode", false, "INT_CODE");
    public static final Property OutCode = new Property(3, String.class, "outCode", false, "OUT_CODE");
    /**
     * Holds the policy code that UseAppEntityDaoCst writes on a row when it selects the app, and
     * resets to an empty string afterwards.
     */
    public static final Property LactPocilyCode = new Property(4, String.class, "lactPocilyCode", false, "LACT_POCILY_CODE");
    public static final Property CreateTime = new Property(5, Long.class, "createTime", false, "CREATE_TIME");
}


public UseAppEntityDao(DaoConfig config) {
    super(config);
}

public UseAppEntityDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
}


/** Creates the underlying database table. */
public static void createTable(Database db, boolean ifNotExists) {
    // The trailing space in the chosen text keeps the joined SQL valid. For example, true gives
    // CREATE TABLE IF NOT EXISTS "USE_APP_ENTITY" (...), while false gives CREATE TABLE
    // "USE_APP_ENTITY" (...).
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // AUTOINCREMENT on _id lets SQLite assign the key when id is left unbound, and
    // updateKeyAfterInsert then copies that key into the entity.
    db.execSQL("CREATE TABLE " + constraint + "\"USE_APP_ENTITY\" (" +
            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
            "\"PACKAGE_NAME\" TEXT," + // 1: packageName
            "\"INT_CODE\" TEXT," + // 2: intCode
            "\"OUT_CODE\" TEXT," + // 3: outCode
            "\"LACT_POCILY_CODE\" TEXT," + // 4: lactPocilyCode
            "\"CREATE_TIME\" INTEGER);"); // 5: createTime
}

/** Drops the underlying database table. */
public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USE_APP_ENTITY\"";
    db.execSQL(sql);
}

@Override
protected final void bindValues(DatabaseStatement stmt, UseAppEntity entity) {
    // Null fields are skipped rather than bound. Without clearing first, a reused statement would
    // keep the previous entity's value in that slot instead of NULL.
    stmt.clearBindings();

    Long id = entity.getId();
    // A null id stays unbound, so it is NULL and the insert takes a fresh autoincrement key.
    if (id != null) {
        stmt.bindLong(1, id);
    }

    String packageName = entity.getPackageName();
    if (packageName != null) {
        stmt.bindString(2, packageName);
    }

    String intCode = entity.getIntCode();
    if (intCode != null) {
        stmt.bindString(3, intCode);
    }

    String outCode = entity.getOutCode();
    if (outCode != null) {
        stmt.bindString(4, outCode);
    }

    String lactPocilyCode = entity.getLactPocilyCode();
    if (lactPocilyCode != null) {
        stmt.bindString(5, lactPocilyCode);
    }

    Long createTime = entity.getCreateTime();
    if (createTime != null) {
        stmt.bindLong(6, createTime);
    }
}

/**
 * Binds the same way as the DatabaseStatement overload, but for the raw Android statement type;
 * the two must change in step.
 */
@Override
protected final void bindValues(SQLiteStatement stmt, UseAppEntity entity) {
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
        stmt.bindLong(1, id);
    }

    String packageName = entity.getPackageName();
    if (packageName != null) {
        stmt.bindString(2, packageName);
    }

    String intCode = entity.getIntCode();
    if (intCode != null) {
        stmt.bindString(3, intCode);
    }

    String outCode = entity.getOutCode();
    if (outCode != null) {
        stmt.bindString(4, outCode);
    }

    String lactPocilyCode = entity.getLactPocilyCode();
    if (lactPocilyCode != null) {
        stmt.bindString(5, lactPocilyCode);
    }

    Long createTime = entity.getCreateTime();
    if (createTime != null) {
        stmt.bindLong(6, createTime);
    }
}

@Override
public Long readKey(Cursor cursor, int offset) {
    // Checks isNull first, so a NULL _id yields null rather than a value read by getLong.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
}

@Override
public UseAppEntity readEntity(Cursor cursor, int offset) {
    // Arguments follow the entity constructor's order. The offset lets the entity's columns start
    // mid-row: with offset 3, id is read from column 3 and createTime from column 8.
    UseAppEntity entity = new UseAppEntity(
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageName
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // intCode
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // outCode
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lactPocilyCode
        cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // createTime
    );
    return entity;
}

@Override
public void readEntity(Cursor cursor, UseAppEntity entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setIntCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setOutCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setLactPocilyCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
}

@Override
protected final Long updateKeyAfterInsert(UseAppEntity entity, long rowId) {
    // Called after an insert with SQLite's new row id, so the caller's object carries its
    // generated key.
    entity.setId(rowId);
    return rowId;
}

@Override
public Long getKey(UseAppEntity entity) {
    if (entity != null) {
        return entity.getId();
    } else {
        return null;
    }
}

@Override
public boolean hasKey(UseAppEntity entity) {
    // Needs a non-null entity, unlike getKey. It is true only once an id has been assigned or set.
    return entity.getId() != null;
}

@Override
protected final boolean isEntityUpdateable() {
    return true;
}

}
