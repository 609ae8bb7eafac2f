/*
 * Card message with content-type code 561 and user-type code 67 that holds a service title, name
 * and URL, each replaceable later through its setter.
 */
package me.garsavio.chat.message;

import me.garsavio.chatcommon.message.ChatMessage;

public class ServiceCardMessage extends ChatMessage {
    private String mServiceTitle;
    private String mServiceName;
    private String mServiceUrl;

    /**
     * Arguments are stored as given, with no null or format check on serviceUrl, so the getters
     * return whatever was passed or last set.
     */
    public ServiceCardMessage(String serviceTitle, String serviceName, String serviceUrl) {
        this.mServiceTitle = serviceTitle;
        this.mServiceName = serviceName;
        this.mServiceUrl = serviceUrl;
    }

    public void setServiceTitle(String mServiceTitle) {
        this.mServiceTitle = mServiceTitle;
    }

    public String getServiceTitle() {
        return mServiceTitle;
    }

    public void setServiceName(String mServiceName) {
        this.mServiceName = mServiceName;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setServiceUrl(String mServiceUrl) {
        this.mServiceUrl = mServiceUrl;
    }

    public String getServiceUrl() {
        return mServiceUrl;
    }

    @Override
    public int getContentType() {
        return 561;
    }

    @Override
    public int getUserType() {
        return 67;
    }
}
