/*
 * Keeps time-window policy rows per policy type, with start and end times in epoch seconds. It
 * inserts them, prunes expired ones, finds the window covering a given moment, and decides whether
 * a type's windows are running low.
 */
package com.student.safeDesktop.db.dao;

import android.util.Log;

import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.db.bean.TimePocilyEntity;
import com.student.safeDesktop.db.bean.TimePocilyEntityDao;

import java.util.List;

public class TimePocilyEntityDaoCst {

	// 根据时间删除缓存
	public static void deleteTimeEntity(long nowTime) {
		// A row counts as expired once EndTime <= nowTime, which matches the exclusive end used by
		// queryEntity.
		List<TimePocilyEntity> expiredList = BaseApplicationLike.getDaoInstant().getTimePocilyEntityDao().queryBuilder()
				.where(TimePocilyEntityDao.Properties.EndTime.le(nowTime)).list();
		if (expiredList.size() > 0) {
			for (TimePocilyEntity timePocilyEntity : expiredList) {
				BaseApplicationLike.getDaoInstant().getTimePocilyEntityDao().delete(timePocilyEntity);
			}
		}
	}

	// 删除所有
	public static void deleteTimeEntityAll() {
		TimePocilyEntityDao timePocilyEntityDao = BaseApplicationLike.getDaoInstant().getTimePocilyEntityDao();
		timePocilyEntityDao.deleteAll();
	}

	// 插入数据
	public static void insertEntity(List<TimePocilyEntity> list) {

		TimePocilyEntityDao timePocilyEntityDao = BaseApplicationLike.getDaoInstant()
				.getTimePocilyEntityDao();
		// Five seconds ahead of now. It is used only to log entries active at that moment; every
		// entry is inserted regardless.
		long nowSeconds = System.currentTimeMillis() / 1000 + 5;
		for (TimePocilyEntity entity : list) {
			if(entity.getStartTime()<=nowSeconds&&entity.getEndTime()>nowSeconds){
				Log.e("czl", entity.toJson());
			}
			timePocilyEntityDao.insert(entity);
		}
	}
	public static TimePocilyEntity queryEntity(String policyType,long nowTime) {

		Log.i("judgeTime", "type:"+policyType+"\ntimeNow:"+nowTime);
		// Matches StartTime <= nowTime < EndTime. With overlapping windows, the first in the
		// unordered query results wins.
		List<TimePocilyEntity> list = BaseApplicationLike.getDaoInstant().getTimePocilyEntityDao().queryBuilder()
				.where(TimePocilyEntityDao.Properties.Type.eq(policyType),
				TimePocilyEntityDao.Properties.StartTime.le(nowTime),TimePocilyEntityDao.Properties.EndTime.gt(nowTime))
				.list();
		if(list.size()>0){
			return list.get(0);
		}else {
			return null;
		}
	}
	public static List<TimePocilyEntity> queryAllEntity() {

		return BaseApplicationLike.getDaoInstant().getTimePocilyEntityDao().queryBuilder().list();
	}
	public static boolean isRegetTimeData(String policyType,long nowTime) {
		List<TimePocilyEntity> list = BaseApplicationLike.getDaoInstant().getTimePocilyEntityDao().queryBuilder()
				.where(TimePocilyEntityDao.Properties.Type.eq(policyType)).list();
		// More than 10 stored windows returns false, and none returns true. Otherwise it returns
		// true when the last listed window ends within 5 days (432000 s) of nowTime; for example,
		// EndTime = nowTime + 86400 gives true.
		if(list.size()>10){
			return false;
		}
		if(list.size()>0){
			if(list.get(list.size()-1).getEndTime()-nowTime<=3600*24*5){
				return true;
			}
		}else{
			return true;
		}
		return false;
	}
}
