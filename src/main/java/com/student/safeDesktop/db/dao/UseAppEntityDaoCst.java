/*
 * Tracks which apps each policy allows. IntCode and OutCode hold policy codes matched by
 * substring, and LactPocilyCode marks the policy that last selected a row. getUseAppNow picks the
 * apps for the current code and marks them with it, getLastUseApp returns the apps marked with a
 * code and clears the mark, and updateLastPocily clears every mark.
 */
package com.student.safeDesktop.db.dao;

import android.util.Log;

import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.bean.UseAppEntityDao;

import java.util.ArrayList;
import java.util.List;

public class UseAppEntityDaoCst {
	public static List<String> getLastUseApp(String nowPocilyCode) {
		UseAppEntityDao useAppEntityDao = BaseApplicationLike.getDaoInstant().getUseAppEntityDao();

		List<UseAppEntity> list = useAppEntityDao.queryBuilder()
				.where(UseAppEntityDao.Properties.LactPocilyCode.eq(nowPocilyCode)).list();
		List<String> useApplist = new ArrayList<>();
		if (list != null) {
			for (UseAppEntity useAppEntity : list) {
				// Clearing the mark means a second call with the same code returns an empty list.
				useAppEntity.setLactPocilyCode("");
				useAppEntityDao.update(useAppEntity);
				useApplist.add(useAppEntity.getPackageName());
			}
		}
		return useApplist;
	}

	public static List<String> getUseAppNow(boolean inRail, String nowPocilyCode) {
		Log.e("judgeTime", "flag:"+inRail+"\nPolicy:"+nowPocilyCode);
		// Wrapping the code in % makes a substring match; for example, code 12 matches a stored
		// value of 3,12,5.
		String likePattern = "%" + nowPocilyCode + "%";
		UseAppEntityDao useAppEntityDao = BaseApplicationLike.getDaoInstant().getUseAppEntityDao();
		// inRail selects the IntCode column; otherwise OutCode is searched.
		List<UseAppEntity> list = useAppEntityDao.queryBuilder()
				.where(inRail ? UseAppEntityDao.Properties.IntCode.like(likePattern)
						: UseAppEntityDao.Properties.OutCode.like(likePattern))
				.list();
		List<String> useApplist = new ArrayList<>();
		if (list != null) {
			for (UseAppEntity useAppEntity : list) {
				// Marking each match with the code lets a later getLastUseApp(nowPocilyCode)
				// return the same packages.
				useAppEntity.setLactPocilyCode(nowPocilyCode);
				useAppEntityDao.update(useAppEntity);
				useApplist.add(useAppEntity.getPackageName());
			}
		}
		return useApplist;
	}

	public static void deleteUseAppEntityAll() {
		BaseApplicationLike.getDaoInstant().getUseAppEntityDao().deleteAll();
	}

	public static List<UseAppEntity> getAllUseApp() {
		return BaseApplicationLike.getDaoInstant().getUseAppEntityDao().queryBuilder().list();
	}
    public static void updateLastPocily(){
    	UseAppEntityDao useAppEntityDao = BaseApplicationLike.getDaoInstant().getUseAppEntityDao();

		List<UseAppEntity> list = useAppEntityDao.queryBuilder().list();
		if (list != null) {
			for (UseAppEntity useAppEntity : list) {
				useAppEntity.setLactPocilyCode("");
				useAppEntityDao.update(useAppEntity);
			}
		}
    }
	public static void insertEntity(List<UseAppEntity> list) {
		UseAppEntityDao useAppEntityDao = BaseApplicationLike.getDaoInstant().getUseAppEntityDao();
		// There is no duplicate check, so inserting the same package twice yields two rows.
		for (UseAppEntity useAppEntity : list) {
			useAppEntityDao.insert(useAppEntity);
		}
	}
}
