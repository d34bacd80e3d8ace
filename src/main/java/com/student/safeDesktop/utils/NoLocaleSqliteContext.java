/*
 * A ContextWrapper that delegates everything to its base context but opens databases without
 * localized collators.
 */
package com.student.safeDesktop.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

public class NoLocaleSqliteContext extends ContextWrapper {



    /**

     * Create a new ContextWrapper from the given base context.

     *

     * @param base ContextWrapper内部包装的Context（原Context），当调用当前对象的函数时，其实是调用被包装的Context的函数

     */

    public NoLocaleSqliteContext(Context base) {

        super(base);

    }



    @Override

    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {

        // OR-ing the flag keeps every mode bit the caller passed, such as MODE_PRIVATE, and only
        // adds MODE_NO_LOCALIZED_COLLATORS, so the database opens without localized collator
        // support.
        return super.openOrCreateDatabase(name, mode | MODE_NO_LOCALIZED_COLLATORS, factory, errorHandler);

    }
}
