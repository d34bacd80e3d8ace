/*
 * Interface whose one method hands back a held Context.
 */
package com.evbeto.mdm.client;

import android.content.Context;

/**
 * 上下文提供接口
 * @hide 
 */
public interface ContextProvider{
	Context getContext();
}
