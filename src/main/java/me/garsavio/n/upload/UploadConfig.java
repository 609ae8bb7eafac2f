/*
 * Holds the multipart line separator and static connect and read timeouts in milliseconds for
 * subclasses such as Uploader. The setters change the values process-wide, and
 * Uploader.createConnection reads them each time it opens a connection.
 */
package me.garsavio.n.upload;

public class UploadConfig {

    /**
     * Post请求的换行符
     */
    protected static final String LINE_FEED = "\r\n";

    /**
     * HttpUrlConnection创建socket连接超时
     */
    protected static int CONN_TIMEOUT = 3 * 1000;

    /**
     * HttpUrlConnection读请求数据超时
     */
    protected static int READ_TIMEOUT = 60 * 1000;

    /**
     * HttpUrlConnection创建socket连接超时
     */
    public static void setConnTimeout(int connTimeout){
        CONN_TIMEOUT = connTimeout;
    }

    /**
     * HttpUrlConnection创建socket连接超时
     */
    public static int getConnTimeout(){
        return CONN_TIMEOUT;
    }

    /**
     * HttpUrlConnection读请求数据超时
     */
    public static void setReadTimeout(int readTimeout){
        READ_TIMEOUT = readTimeout;
    }

    /**
     * HttpUrlConnection读请求数据超时
     */
    public static int getReadTimeout(){
        return READ_TIMEOUT;
    }

}
