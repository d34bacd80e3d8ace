/*
 * Thin static wrappers over the PushMessageCahelEntity table for lookup by action name, deleting
 * all rows, and insert-or-replace.
 */
package com.student.safeDesktop.db.dao;

import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.db.bean.PushMessageCahelEntity;
import com.student.safeDesktop.db.bean.PushMessageCahelEntityDao;

import java.util.List;

public class PushMessageCahelEntityDaoCst {
    public static PushMessageCahelEntity queryEntity(String actionName) {
        List<PushMessageCahelEntity> list = BaseApplicationLike.getDaoInstant().getPushMessageCahelEntityDao().queryBuilder()
                .where(PushMessageCahelEntityDao.Properties.ActionName.eq(actionName)).list();
        // When several rows share one action name, the first in the unordered query results is
        // returned; no match gives null.
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static void deleteAllEntity() {
        BaseApplicationLike.getDaoInstant().getPushMessageCahelEntityDao().deleteAll();
    }

    public static void insertOrReplace(PushMessageCahelEntity entity) {
        // insertOrReplace overwrites any row with the same primary key instead of failing.
        BaseApplicationLike.getDaoInstant().getPushMessageCahelEntityDao().insertOrReplace(entity);
    }
}
