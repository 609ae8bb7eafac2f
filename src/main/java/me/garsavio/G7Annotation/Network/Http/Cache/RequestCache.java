/*
 * Two static maps share the path as key, one holding the text and one the expiry time;
 * updateRequestCache writes both under the class lock.
 */
package me.garsavio.G7Annotation.Network.Http.Cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers of GET paths kept in memory for a number of seconds, keyed by the path; a screen that
 * has changed what the server holds writes the new answer here.
 */
public class RequestCache {
    private static final Map<String, String> CONTENT = new HashMap<String, String>();
    private static final Map<String, Long> EXPIRES = new HashMap<String, Long>();

    public static synchronized void updateRequestCache(String url, String content, int seconds) throws CacheException {
        if (url == null || content == null) throw new CacheException("no url or content");
        CONTENT.put(url, content);
        // Milliseconds since the epoch: 60 seconds written at time t gives t + 60000. The long
        // factor keeps large second counts from overflowing int.
        EXPIRES.put(url, System.currentTimeMillis() + seconds * 1000L);
    }

    public static class CacheException extends Exception {
        public CacheException(String message) {
            super(message);
        }
    }
}
