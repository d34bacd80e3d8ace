/*
 * Carries three Strings, ClientId, MsgId and PushType, which are set through setters and sent by
 * toJson under those names.
 */
package com.student.safeDesktop.http.request;

public class ReceiveMsgCallbackReqEntity extends BaseReqEntity {
    /**
     * ClientId               String                              客户端ID
     * MsgId                  String                              消息ID
     * PushType               String                              0:透传SOS   1：系统消息 2：管控消息
     */

    private String ClientId;
    private String MsgId;
    /**
     * PushType is text, so a type code such as 2 is set as "2". An unset value stays null rather
     * than defaulting to 0.
     */
    private String PushType;

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getMsgId() {
        return MsgId;
    }

    public void setMsgId(String msgId) {
        MsgId = msgId;
    }

    public String getPushType() {
        return PushType;
    }

    public void setPushType(String pushType) {
        PushType = pushType;
    }
}
