/*
 * Carries one offline push message as a numeric ID and text content in public fields, which
 * getters and setters also expose.
 */
package app.crash.push.model;

/**
 * 离线推送消息
 */
public class PushMessage {

    /**
     * 消息id
     */
    public long messageId;

    /**
     * 消息text内容
     */
    public String content;

    public long getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
