/*
 * Builds an OkHttp call from hooks that subclasses override (URL, method, content type, body,
 * headers, user agent, timeouts), runs it synchronously in execute and turns the response into an
 * HttpResponse2. The method and charset come from the RequestConfig annotation, which is
 * inherited, so a subclass without its own gets GET and utf-8 from this class. One static
 * OkHttpClient serves all requests, and execute rewrites its timeouts and redirect policy on every
 * call. The body is read line by line, with progress sent to an attached ProgressTask, and a
 * cancel seen after reading returns an empty result.
 */
package me.garsavio.network;

import android.os.Build;
import android.text.TextUtils;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

@RequestConfig(charset = "utf-8")
public abstract class BaseHttpRequest
{
    /**
     * Receives read progress as a percentage from readInputStream; while null, no progress is
     * reported.
     */
    protected ProgressTask mTask;

    /**
     * Checked on each line in readInputStream and again in execute once the body has been read.
     */
    protected boolean mCanceled = false;

    public void setTask(ProgressTask task)
    {
        mTask = task;
    }

    public void cancel()
    {
        mCanceled = true;
    }

    public boolean isCanceled()
    {
        return mCanceled;
    }

    /**
     * Any method other than POST, DELETE or PUT, GET included, falls back to "GET".
     */
    protected String getRequestMethod()
    {
        HttpMethod method = getMethod();
        if (method == HttpMethod.POST)
            return "POST";
        else if (method == HttpMethod.DELETE)
            return "DELETE";
        else if (method == HttpMethod.PUT)
            return "PUT";

        return "GET";
    }

    /**
     * With this empty default, needWriteOutput is false and OkHttp sends POST or PUT with an empty
     * body.
     */
    protected String getRequestData()
    {
        return "";
    }

    protected String getContentType()
    {
        return "application/x-www-form-urlencoded";
    }

    protected abstract String getUrl();

    /**
     * GET and DELETE never write a body, and POST or PUT write one only when there is request
     * text.
     */
    protected boolean needWriteOutput()
    {
        return ((this.getMethod() == HttpMethod.POST) || (this.getMethod() == HttpMethod.PUT))
                && !TextUtils.isEmpty(getRequestData());
    }

    protected void writeOutputStream(OutputStream outputStream) throws IOException
    {
        // The annotation is @Inherited and present on this class, so every subclass finds one and
        // gets at least the utf-8 default.
        RequestConfig requestConfig = getClass().getAnnotation(RequestConfig.class);
        String charset = requestConfig.charset();

        outputStream.write(getRequestData().getBytes(charset));
        outputStream.flush();
    }

    /**
     * Joins lines without their line breaks; the charset argument is not used, so the reader
     * decodes with the platform default. Returns an empty string for a null stream or a cancel.
     * totallen is -1 when the length is unknown, which turns progress off; with totallen 1000,
     * after 250 characters progress is 250 * 100 / 1000 = 25.
     */
    protected String readInputStream(int totallen, String charset, InputStream inputStream)
            throws IOException
    {
        String result = "";
        if (inputStream == null)
        {
            return result;
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder tempLine = new StringBuilder();
        String line = null;
        try
        {
            while ((line = reader.readLine()) != null)
            {
                if (isCanceled())
                {
                    // Text read so far is dropped, so a cancelled read always yields an empty
                    // string.
                    tempLine = new StringBuilder();
                    break;
                }
                tempLine.append(line);
                if (mTask != null && totallen > -1)
                {
                    mTask.setProgress(tempLine.length() * 100 / totallen);
                }
            }

        }
        catch (IOException e)
        {
            throw e;
        }
        finally
        {
            // Close failures are ignored so they neither replace an exception from the read nor
            // discard text already read.
            try
            {
                reader.close();
            }
            catch (IOException e)
            {
            }
        }

        result = tempLine.toString();

        return result;
    }

    protected abstract boolean forceLoad();

    /**
     * Settings for the HttpURLConnection path; caches are turned off whenever forceLoad is true.
     */
    protected void setRequestProperty(HttpURLConnection conn) throws ProtocolException
    {
        conn.setRequestProperty("Content-Type", getContentType());
        conn.setConnectTimeout(getConnectionTimeout());
        conn.setRequestMethod(getRequestMethod());
        conn.setUseCaches(!forceLoad());
        conn.setInstanceFollowRedirects(followRedirects());
    }


    protected void updateCookie(List<String> cookies)
    {

    }

    /**
     * This default reaches both HttpURLConnection and the shared OkHttpClient in execute, so 3xx
     * responses come back as they are.
     */
    protected boolean followRedirects()
    {
        return false;
    }


    /**
     * A method outside these four leaves the builder on OkHttp's default GET.
     */
    protected void addRequestBody(Request.Builder builder)
    {

        if (this.getMethod().equals(HttpMethod.GET))
        {
            builder.get();
        }
        else if (this.getMethod().equals(HttpMethod.DELETE))
        {
            builder.delete();
        }
        else if (this.getMethod().equals(HttpMethod.PUT))
        {
            // The body is tagged with the media type that getContentType() returns. The
            // Content-Type header is set separately from it.
            builder.put(RequestBody.create(MediaType.parse(getContentType()), this.getRequestData()));
        }
        else if (this.getMethod().equals(HttpMethod.POST))
        {
            builder.post(RequestBody.create(MediaType.parse(getContentType()), this.getRequestData()));
        }

    }

    /**
     * Uses the runtime class's simple name, so each subclass gets its own name.
     */
    protected String cacheFileName()
    {
        return getClass().getSimpleName();
    }

    private final static MediaType MEDIATYPE_WWW_FORM = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * Created on first use unless setOkHttpClient installed one first; its hostname verifier
     * defers to the platform default.
     */
    private static OkHttpClient getOkHttpClient()
    {
        if (sOkHttpClient == null)
        {
            sOkHttpClient = new OkHttpClient();
            sOkHttpClient.setHostnameVerifier(new SystemHostnameVerifier());
        }
        return sOkHttpClient;
    }

    /**
     * Timeouts and the redirect policy of a supplied client are overwritten by the next execute
     * call.
     */
    static void setOkHttpClient(OkHttpClient client)
    {
        sOkHttpClient = client;
    }


    private static OkHttpClient sOkHttpClient = null;

    public HttpResponse2 execute()
    {

        Request.Builder builder = new Request.Builder().url(getUrl());
        addRequestBody(builder);
        // header replaces any earlier Content-Type, while User-Agent and custom headers below use
        // addHeader, which appends, so a custom Content-Type adds a second value.
        Request.Builder builderWithContentType = builder.header("Content-Type", getContentType());

        String userAgent = getUserAgent();
        if (!TextUtils.isEmpty(userAgent))
        {
            builderWithContentType.addHeader("User-Agent", userAgent);
        }

        Map<String, String> header = this.getHeaders();
        if (header != null)
        {
            Iterator<Map.Entry<String, String>> iterator = header.entrySet().iterator();
            while (iterator.hasNext())
            {
                Map.Entry<String, String> mapEntry = iterator.next();
                String key = mapEntry.getKey();
                String value = mapEntry.getValue();
                builderWithContentType.addHeader(key, value);
            }
        }

        HttpResponse2 result = new HttpResponse2();

        Request request = builderWithContentType.build();
        OkHttpClient client = getOkHttpClient();
        // These are written onto the shared client on every call, so it carries the settings of
        // whichever request set them last.
        client.setConnectTimeout(this.getConnectionTimeout(), TimeUnit.MILLISECONDS);
        client.setReadTimeout(this.getReadTimeout(), TimeUnit.MILLISECONDS);
        client.setWriteTimeout(this.getWriteTimeout(), TimeUnit.MILLISECONDS);
        client.setFollowRedirects(followRedirects());
        try
        {

            // Blocks the calling thread until the response arrives.
            Response response = client.newCall(request).execute();

            String cookie = response.header("Set-Cookie");
            com.squareup.okhttp.Headers cookieHeaders = response.headers();

            if (!TextUtils.isEmpty(cookie))
            {
                // All response headers, not only cookies, go into this map, each name with all of
                // its values.
                Map<String, List<String>> serverCookies = new TreeMap<String, List<String>>();
                Set<String> headerNames = cookieHeaders.names();
                for (String name : headerNames)
                {
                    serverCookies.put(name, cookieHeaders.values(name));
                }

                // On old platforms the response headers are handed to the default cookie handler by hand
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
                {
                    try
                    {
                        URI uri = null;

                        uri = new URI(getUrl());
                        CookieHandler.getDefault().put(uri, serverCookies);
                    }
                    catch (URISyntaxException e)
                    {}
                    catch (IOException e)
                    {}

                }
            }

            InputStream inputStream = response.body().byteStream();

            // contentLength is -1 when the server gives no length, which turns progress off.
            String responseData = readInputStream((int) response.body().contentLength(), null,
                    inputStream);

            // A cancel seen here returns the result untouched: not successful, with no content,
            // code or exception.
            if (isCanceled())
            {
                return result;
            }
            else
            {
                result.setContent(responseData);
                int httpCode = response.code();
                result.setHttpCode(httpCode);
                // The default marks the result successful whatever the HTTP code, so callers use
                // isStatusOK to require 2xx.
                this.requestResultReturned(result, httpCode, responseData);
            }

        }
        catch (Exception e)
        {
            // Any failure in the call, the read or parsing ends here; fields set before the
            // failure stay on the result.
            e.printStackTrace();
            result.setException(e);
        }

        return result;
    }

    /**
     * The success flag is set before parsing, so if parseContent throws, execute stores the
     * exception on a result already marked successful with no data; an empty body also leaves data
     * null.
     */
    protected void requestResultReturned(HttpResponse2 result, int httpCode, String responseData)
    {
        result.setIsSuccess(true);
        if (!TextUtils.isEmpty(responseData))
        {
            Object data = parseContent(responseData);
            result.setData(data);
        }
    }

    /**
     * Turns the response text into the object stored by setData; it is called only for non-empty
     * text.
     */
    protected abstract Object parseContent(String responseData);

    /**
     * Milliseconds, as execute passes TimeUnit.MILLISECONDS: 3 s to connect, 3 s to read and 30 s
     * to write.
     */
    protected int getConnectionTimeout()
    {
        return 3000;
    }

    protected int getReadTimeout()
    {
        return 3000;
    }

    protected int getWriteTimeout()
    {
        return 30000;
    }

    /**
     * Null or empty means no User-Agent header is added.
     */
    protected String getUserAgent()
    {
        return null;
    }

    /**
     * Null adds no extra headers; entries are appended after Content-Type and User-Agent.
     */
    protected Map<String, String> getHeaders()
    {
        return null;
    }

    /**
     * Without an explicit method in the annotation this is GET.
     */
    protected HttpMethod getMethod()
    {
        RequestConfig requestConfig = getClass().getAnnotation(RequestConfig.class);
        return requestConfig.method();
    }


}
