/*
 * Result holder that BaseHttpRequest.execute fills with a success flag, HTTP code, raw body text,
 * parsed data and any exception. isStatusOK needs both the flag and a 2xx code: 204 with the flag
 * set passes, while 304 does not.
 */
package me.garsavio.network;

public class HttpResponse2
{
    public boolean isSuccess()
    {
        return mIsSuccess;
    }

    public void setIsSuccess(boolean issuccess)
    {
        mIsSuccess = issuccess;
    }

    public int getHttpCode()
    {
        return mHttpCode;
    }

    public void setHttpCode(int httpCode)
    {
        mHttpCode = httpCode;
    }

    public String getContent()
    {
        return mContent;
    }

    public void setContent(String content)
    {
        mContent = content;
    }

    public Object getData()
    {
        return mData;
    }

    public void setData(Object data)
    {
        mData = data;
    }

    public Exception getException()
    {
        return mException;
    }

    public void setException(Exception e)
    {
        this.mException = e;
    }

    public void setException(String str)
    {
    }

    public boolean isStatusOK()
    {
        return (this.mIsSuccess) && (this.mHttpCode >= 200) && (this.mHttpCode < 300);
    }

    private String mContent;

    private boolean mIsSuccess;

    /**
     * Stays 0 when no response was received.
     */
    private int mHttpCode;

    private Object mData;

    private Exception mException;
}
