/*
 * Stores an accessibility-service plan response in two tables, with one row per distinct package
 * name and one row per response entry. It reads them back as maps keyed by package name or by
 * activity. insertEntity empties both tables before writing, so each call replaces the whole
 * cached plan. All access goes through the shared session from
 * BaseApplicationLike.getDaoInstant().
 */
package com.student.safeDesktop.db.dao;

import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.bean.resp.AccessibilityServicePlanResp;
import com.student.safeDesktop.db.bean.ASPRActivityDataEntity;
import com.student.safeDesktop.db.bean.ASPRActivityDataEntityDao;
import com.student.safeDesktop.db.bean.ASPRPkgDataEntity;
import com.student.safeDesktop.db.bean.ASPRPkgDataEntityDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ASPRDataDaoCst {
public static void dateleAllEntity(){
	BaseApplicationLike.getDaoInstant().getASPRActivityDataEntityDao().deleteAll();
	BaseApplicationLike.getDaoInstant().getASPRPkgDataEntityDao().deleteAll();
}
public static void insertEntity(List<AccessibilityServicePlanResp.PgkDataBeanBean> list) {
	ASPRPkgDataEntityDao asprPkgDataEntityDao =BaseApplicationLike
			.getDaoInstant().getASPRPkgDataEntityDao();
	ASPRActivityDataEntityDao asprActivityDataEntityDao = BaseApplicationLike
			.getDaoInstant().getASPRActivityDataEntityDao();
	// Deleting first makes insertEntity a full replace. An empty list leaves both tables empty,
	// and a null list throws at size() after both tables have already been cleared.
	asprPkgDataEntityDao.deleteAll();
	asprActivityDataEntityDao.deleteAll();
	if (list.size() > 0) {
		List<String> pkgNameList = new ArrayList<>();
		for (AccessibilityServicePlanResp.PgkDataBeanBean pgkDataBeanBean : list) {
			// pkgNameList keeps package rows unique, and the first entry for a package sets its
			// type. For example, three entries for A and one for B write two package rows and four
			// activity rows.
			if(!pkgNameList.contains(pgkDataBeanBean.getPkgNamme())){
				pkgNameList.add(pgkDataBeanBean.getPkgNamme());
				ASPRPkgDataEntity asprPkgDataEntity = new ASPRPkgDataEntity();
				asprPkgDataEntity.setPkgName(pgkDataBeanBean.getPkgNamme());
				asprPkgDataEntity.setType(pgkDataBeanBean.getType());
				// createTime is in epoch seconds here and in the activity rows.
				asprPkgDataEntity.setCreateTime(System.currentTimeMillis() / 1000);
				asprPkgDataEntityDao.insert(asprPkgDataEntity);
			}
			ASPRActivityDataEntity asprActivityDataEntity = new ASPRActivityDataEntity();
			asprActivityDataEntity.setButtonName(pgkDataBeanBean.getButtonName());
			asprActivityDataEntity.setCreateTime(System.currentTimeMillis() / 1000);
			asprActivityDataEntity.setMActivity(pgkDataBeanBean.getMactivity());
			asprActivityDataEntity.setPkgName(pgkDataBeanBean.getPkgNamme());
			asprActivityDataEntity.setTipMessage(pgkDataBeanBean.getTipMessage());
			asprActivityDataEntity.setType(pgkDataBeanBean.getType());
			asprActivityDataEntityDao.insert(asprActivityDataEntity);
		}
	}
}
public static Map<String, ASPRPkgDataEntity> queryPgkEntity() {
	List<ASPRPkgDataEntity> list = BaseApplicationLike.getDaoInstant()
			.getASPRPkgDataEntityDao().loadAll();
	if (list != null) {
		Map<String, ASPRPkgDataEntity> pkgMap = new HashMap<>();
		for (ASPRPkgDataEntity pkgEntity : list) {
			// Rows written by insertEntity have unique package names, so no map entry is
			// overwritten here.
			pkgMap.put(pkgEntity.getPkgName(), pkgEntity);
		}
		return pkgMap;
	}
	return null;
}
public static Map<String, ASPRActivityDataEntity> queryAvtivityEntity() {
	List<ASPRActivityDataEntity> list = BaseApplicationLike.getDaoInstant()
			.getASPRActivityDataEntityDao().loadAll();
	if (list != null) {
		Map<String, ASPRActivityDataEntity> activityMap = new HashMap<>();
		for (ASPRActivityDataEntity activityEntity : list) {
			// Keyed by activity, so rows sharing an activity (which insertEntity allows) collapse
			// to whichever was loaded last.
			activityMap.put(activityEntity.getMActivity(), activityEntity);
		}
		return activityMap;
	}
	return null;
}
}
