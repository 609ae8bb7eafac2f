/*
 * Runs RequestManager against a local JDK HttpServer on a free port, where startServer registers
 * an /ok handler and a /broken handler. send pushes a GetRequest through the manager, then pumps
 * the Robolectric main looper until a Recorder callback fires or ten seconds pass. The tests check
 * a success, an HTTP error and a refused connection. stopServer restores the default CookieHandler
 * after each test.
 */
package me.garsavio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    private HttpServer mServer;
    private String mUserAgentSeen;
    private CookieHandler mDefaultCookieHandler;

    /**
     * The request has a fixed URL and upper-cases the body in parseContent, so the assertion on
     * getData shows the parsed value, not the raw body, reaches the callback.
     */
    private static class GetRequest extends BaseHttpRequest {
        final String mUrl;

        GetRequest(String url) {
            mUrl = url;
        }

        @Override
        protected String getUrl() {
            return mUrl;
        }

        @Override
        protected boolean forceLoad() {
            return true;
        }

        @Override
        protected Object parseContent(String responseData) {
            return responseData.toUpperCase();
        }
    }

    /** Records what reaches it and on which thread. */
    private static class Recorder extends SimpleRequestCallback {
        /**
         * Either field becoming non-null ends the wait in send, and looper records which thread
         * delivered the result.
         */
        HttpResponse2 succeeded, failed;
        Looper looper;

        @Override
        public void onRequestSucceeded(HttpResponse2 result) {
            succeeded = result;
            looper = Looper.myLooper();
        }

        @Override
        public void onRequestFailed(HttpResponse2 result) {
            failed = result;
            looper = Looper.myLooper();
        }

        boolean done() {
            return succeeded != null || failed != null;
        }
    }

    @Before
    public void startServer() throws IOException {
        mDefaultCookieHandler = CookieHandler.getDefault();
        // Port 0 lets the OS pick a free port, which url reads back via getAddress; the second 0
        // asks for the default backlog.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/ok", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Captured so the success test can prove setUserAgent reached the outgoing header.
                mUserAgentSeen = exchange.getRequestHeaders().getFirst("User-Agent");
                reply(exchange, 200, "{\"answer\": 42}");
            }
        });
        mServer.createContext("/broken", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, 500, "{\"error_msg\": \"boom\"}");
            }
        });
        mServer.start();
    }

    @After
    public void stopServer() {
        mServer.stop(0);
        // RequestManager installs the JVM-wide cookie handler; other tests share this JVM.
        CookieHandler.setDefault(mDefaultCookieHandler);
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        // The length sent is the byte count of the UTF-8 encoding, not the character count, so it
        // matches what is written.
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
    }

    private static Recorder send(BaseHttpRequest request) throws InterruptedException {
        // The user agent is set on every send, so each test sees the same header whatever order
        // the tests run in.
        RequestManager manager = RequestManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setUserAgent("DoctorClient");
        Recorder recorder = new Recorder();
        manager.sendRequest(request, recorder);
        long end = System.currentTimeMillis() + 10000;
        // The callback is delivered on the main looper, which Robolectric only runs when idled, so
        // the loop alternates idling with short sleeps while the request runs. After ten seconds
        // it returns the Recorder unfinished, and the assertions then fail.
        while (!recorder.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return recorder;
    }

    @Test
    public void responseReachesCallbackOnMainThread() throws Exception {
        Recorder recorder = send(new GetRequest(url("/ok")));
        assertNotNull(recorder.succeeded);
        assertSame(Looper.getMainLooper(), recorder.looper);
        assertEquals(200, recorder.succeeded.getHttpCode());
        // The body arrives upper-cased, proving parseContent ran on it before delivery.
        assertEquals("{\"ANSWER\": 42}", recorder.succeeded.getData());
        assertEquals("DoctorClient", mUserAgentSeen);
    }

    @Test
    public void serverErrorGoesToFailure() throws Exception {
        // A 500 status goes to onRequestFailed with its code kept, even though the body is valid
        // JSON.
        Recorder recorder = send(new GetRequest(url("/broken")));
        assertNull(recorder.succeeded);
        assertEquals(500, recorder.failed.getHttpCode());
    }

    @Test
    public void refusedConnectionGoesToFailure() throws Exception {
        String url = url("/ok");
        // Stopping the server before sending makes the port refuse connections, so the failure
        // carries an exception rather than a server reply.
        mServer.stop(0);
        Recorder recorder = send(new GetRequest(url));
        assertNull(recorder.succeeded);
        assertNotNull(recorder.failed.getException());
    }
}
