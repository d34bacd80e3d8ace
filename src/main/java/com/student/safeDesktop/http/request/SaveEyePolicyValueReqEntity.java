/*
 * Carries a single Value string, required by the only constructor and passed through unchanged,
 * null included. toJson sends it under the key Value.
 */
package com.student.safeDesktop.http.request;

public class SaveEyePolicyValueReqEntity extends BaseReqEntity {
    /**
     * Value String 以 5 分钟为单位
     * 如：登录后上传 保护视力的时长，每到 5 分钟后再上传累计的 5 分钟
     */

    private String Value;

    public SaveEyePolicyValueReqEntity(String value) {
        Value = value;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
