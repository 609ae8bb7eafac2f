/*
 * Holds one row of the CONSULTATION_CHAT_RECORD table: a string key, a read flag and a time.
 * ConsultationChatRecordDao builds it through the three-argument constructor and refreshes it
 * through the setters. The flag and time are boxed types, so a NULL column stays null instead of
 * becoming false or a zero time.
 */
package me.garsavio.support.greenDao;

import java.util.Date;

public class ConsultationChatRecord {

    /**
     * Primary key of the table and the DAO's entity key; it is never generated, so it must be set
     * before insert.
     */
    private String messageMD5ID;
    private Boolean hasRead;
    private Date messageTime;

    public ConsultationChatRecord() {
    }

    public ConsultationChatRecord(String messageMD5ID) {
        this.messageMD5ID = messageMD5ID;
    }

    public ConsultationChatRecord(String messageMD5ID, Boolean hasRead, Date messageTime) {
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
