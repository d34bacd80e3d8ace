package com.evbeto.mdm.client;

import android.content.Context;

/**
 * Client创建工厂类
 *
 * @hide
 */
public class ClientFactory {
	/**
	 * 创建Client实例
	 * 
	 * @param ctx 上下文
	 */
	public static EmmClient create(final Context ctx) {
		// Every client built here is an EmmClient2; FakeEmmClient is never created by this
		// factory.
		return new EmmClient2(ctx);
	}
}
