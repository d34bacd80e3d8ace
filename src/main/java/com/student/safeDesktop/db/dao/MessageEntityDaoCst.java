/*
 * Static helpers over the MessageEntity table: they find the newest creation time, run time-range
 * queries, delete all rows, insert, and update the photo on every message with a given direction.
 */
package com.student.safeDesktop.db.dao;

import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.db.bean.MessageEntity;
import com.student.safeDesktop.db.bean.MessageEntityDao;

import java.util.ArrayList;
import java.util.List;

public class MessageEntityDaoCst {
	/**
	 * Sorts all rows newest first and takes the head; an empty table gives 0L rather than null.
	 */
	public static Long getCreateTime() {
		List<MessageEntity> list = BaseApplicationLike.getDaoInstant().getMessageEntityDao().queryBuilder()
				.orderDesc(MessageEntityDao.Properties.CreatDateTime).list();
		if (list != null && list.size() > 0) {
			return list.get(0).getCreatDateTime();
		} else {
			return 0L;
		}
	}

	/**
	 * Both bounds are exclusive, so a message created exactly at startTime or endTime is left out.
	 * Results are in ascending order and never null.
	 */
	public static List<MessageEntity> queryEntity(Long startTime, Long endTime) {
		List<MessageEntity> list = BaseApplicationLike.getDaoInstant().getMessageEntityDao().queryBuilder()
				.where(MessageEntityDao.Properties.CreatDateTime.gt(startTime),
						MessageEntityDao.Properties.CreatDateTime.lt(endTime))
				.orderAsc(MessageEntityDao.Properties.CreatDateTime).list();
		if (list.size() > 0) {
			return list;
		}
		return new ArrayList<>();
	}

	public static void deleteAllEntity() {
		BaseApplicationLike.getDaoInstant().getMessageEntityDao().deleteAll();
	}

	public static void insertlEntity(MessageEntity entity) {
		BaseApplicationLike.getDaoInstant().getMessageEntityDao().insert(entity);
	}

	public static void updateEntity(String direction, MessageEntity messageEntity) {
		MessageEntityDao messageEntityDao = BaseApplicationLike.getDaoInstant().getMessageEntityDao();
		List<MessageEntity> messageEntityList = messageEntityDao.queryBuilder()
				.where(MessageEntityDao.Properties.Direction.eq(direction)).list();
		if (messageEntityList.size() == 0) {
			return;
		}
		// Only the photo of messageEntity is copied onto each row with a matching direction; other
		// stored fields stay as they are.
		for (MessageEntity entity : messageEntityList) {
			entity.setPhoto(messageEntity.getPhoto());
			messageEntityDao.update(entity);
		}

	}
}
