package com.igexin.sdk.message;

/**
 * Stands for getui's GTTransmitMessage: a pass-through (transmission) message the push server sent
 * this device, handed to the app's GTIntentService.onReceiveMessageData. Holds its message id and
 * payload as given.
 */
public class GTTransmitMessage {
    private final String messageId;
    private final byte[] payload;

    public GTTransmitMessage(String messageId, byte[] payload) {
        this.messageId = messageId;
        this.payload = payload;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
