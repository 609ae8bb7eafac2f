package me.garsavio.support;

import java.util.Date;

public class MessageRecord {
    private String messageMD5ID;
    private java.util.Date messageTime;
    private Boolean hasRead;

    public MessageRecord() {
    }

    public MessageRecord(String messageMD5ID) {
        this.messageMD5ID = messageMD5ID;
    }

    public MessageRecord(String messageMD5ID, Boolean hasRead, java.util.Date messageTime) {
        this.messageMD5ID = messageMD5ID;
        this.hasRead = hasRead;
        this.messageTime = messageTime;
    }

    public String getMessageMD5ID() {
        return messageMD5ID;
    }

    public void setMessageMD5ID(String messageMD5ID) {
        this.messageMD5ID = messageMD5ID;
    }

    public Boolean getHasRead() {
        return hasRead;
    }

    public void setHasRead(Boolean hasRead) {
        this.hasRead = hasRead;
    }

    public Date getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(Date messageTime) {
        this.messageTime = messageTime;
    }
}
