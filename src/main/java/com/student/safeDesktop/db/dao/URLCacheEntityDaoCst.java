/*
 * Caches URL entries with an IP, domain, black-list flag and update time. It offers
 * insert-or-replace, listing, a black check by IP, bulk flag updates through raw SQL, and pruning
 * of entries older than 30 days.
 */
package com.student.safeDesktop.db.dao;

import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.db.bean.URLCacheEntity;
import com.student.safeDesktop.db.bean.URLCacheEntityDao;

import java.util.List;

public class URLCacheEntityDaoCst {
	public static void insertOrUpdate(URLCacheEntity urlCacheEntity) {
		BaseApplicationLike.getDaoInstant().getURLCacheEntityDao().insertOrReplace(urlCacheEntity);
	}

	public static List<URLCacheEntity> queryURLList() {
		return BaseApplicationLike.getDaoInstant().getURLCacheEntityDao().queryBuilder().list();
	}

	public static boolean isBlackIp(long ip, String domain) {
		// Returns true as soon as any row for this IP has IS_BLACK equal to the string "0"; no
		// rows gives false.
		List<URLCacheEntity> blackList = BaseApplicationLike.getDaoInstant().getURLCacheEntityDao().queryBuilder()
				.where(URLCacheEntityDao.Properties.MIp.eq(ip)).list();
		if (blackList != null && blackList.size() > 0) {
			for (URLCacheEntity urlCacheEntity : blackList) {
				if ("0".equals(urlCacheEntity.getIsBlack())) {
					return true;
				}
			}
		}
		return false;
	}

	public static void updateBlackStatus(long blackStatus, String domain, String ip) {
		// Updates every row whose IP or domain matches. blackStatus is stored as text, so 0
		// becomes "0", the value isBlackIp compares against.
		BaseApplicationLike.getDaoInstant().getDatabase().execSQL(
				"update URLCACHE_ENTITY set IS_BLACK = ? where M_IP = ? or DOMAIN = ?",
				new Object[]{String.valueOf(blackStatus), ip, domain});
		// Rows already loaded in the session would otherwise keep their old IS_BLACK.
		BaseApplicationLike.getDaoInstant().getURLCacheEntityDao().detachAll();
	}

	public static void deleteOutdateData() {
		URLCacheEntityDao urlCacheEntityDao = BaseApplicationLike.getDaoInstant().getURLCacheEntityDao();
		// 30 days is 2592000 seconds, so UpdateTime must be in epoch seconds. Rows at or before
		// the cutoff are deleted one at a time.
		long cutoff = System.currentTimeMillis() / 1000 - 3600 * 24 * 30;
		List<URLCacheEntity> outdatedList = urlCacheEntityDao.queryBuilder()
				.where(URLCacheEntityDao.Properties.UpdateTime.le(cutoff)).list();
		if (outdatedList != null && outdatedList.size() > 0) {
			for (URLCacheEntity urlCacheEntity : outdatedList) {
				urlCacheEntityDao.delete(urlCacheEntity);
			}
		}
	}

	public static void deleteAll() {
		BaseApplicationLike.getDaoInstant().getURLCacheEntityDao().deleteAll();
	}

	public static void deleteURLCache(URLCacheEntity urlCacheEntity) {
		BaseApplicationLike.getDaoInstant().getURLCacheEntityDao().delete(urlCacheEntity);
	}
}
