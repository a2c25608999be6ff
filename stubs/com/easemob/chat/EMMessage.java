// Stand-in for the Easemob chat SDK (com.easemob.chat.EMMessage): a text message.
package com.easemob.chat;

public class EMMessage {
    public enum Type { TXT }

    public enum Direct { SEND, RECEIVE }

    public Direct direct;
    private String to;
    private MessageBody body;

    private EMMessage(Direct direct) {
        this.direct = direct;
    }

    /**
     * Ignores type, unlike the Easemob SDK, whose messages keep the type given.
     */
    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(Direct.SEND);
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }
}
