/*
 * A Runnable that downloads a subtitle file with an HTTP GET, decodes the body as UTF-8 and passes
 * the text to the given SubtitleConfig for parsing. The request blocks whichever thread calls run.
 * Any failure is only logged, so the parser is not called when the download or decoding fails.
 */
package me.garsavio.ccmedia.utils;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class SubtitleFetchTask implements Runnable {
    final SubtitleConfig parser;
    final String url;

    SubtitleFetchTask(SubtitleConfig configParser, String url) {
        this.parser = configParser;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            HttpClient client = new DefaultHttpClient();
            // Connection timeout in milliseconds.
            int timeoutConnection = 5000;
            // This limit bounds only the connection phase; no read timeout is set on the client.
            client.getParams().setParameter("http.connection.timeout", timeoutConnection);
            HttpGet httpGet = new HttpGet(url);
            HttpResponse httpResponse = !(client instanceof HttpClient) ? client.execute(httpGet)
                    : NBSInstrumentation.execute(client, httpGet);
            String subtitleText = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
            parser.parseSubtitleStr(subtitleText);
        } catch (Exception e) {
            // Concatenating with "" turns a null exception message into the text "null".
            Log.e("CCVideoViewDemo", "" + e.getMessage());
        }
    }

}
