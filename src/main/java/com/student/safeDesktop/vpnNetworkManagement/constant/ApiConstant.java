/*
 * Holds the LeanCloud app id and key and a block-count id as string constants.
 */
package com.student.safeDesktop.vpnNetworkManagement.constant;

public class ApiConstant {

    public static final String LEANCLOUD_APP_ID = "YOUR_LEANCLOUD_APP_ID";


    /**
     * Leancloud AppKey
     */
    public static final String LEANCLOUD_APP_KEY = "YOUR_LEANCLOUD_APP_KEY";

    /**
     * 阻断计数ID
     */
    public static final String BLOCK_COUNT_ID = "YOUR_BLOCK_COUNT_ID";

}
