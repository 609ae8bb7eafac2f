/*
 * Runs ApiServer on a free port and talks to it with plain HttpURLConnection, sending the session
 * cookie by hand. The test first logs in with a bad password, then with a good one. It then uses
 * the returned cookie to read the services info: without the cookie the server answers 302, and
 * with it the server returns that doctor's own settings. start and stop bracket each test so that
 * ports and sessions do not carry over.
 */
package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in's login rule: a wrong password is refused; a login's session cookie ties later reads to that doctor. */
public class ApiServerLoginTest {

    private final ApiServer server = new ApiServer();
    private String base;

    @Before
    public void start() throws Exception {
        // The app's RequestManager installs a JVM-wide cookie handler in other tests; this test
        // speaks to the server with cookies of its own only.
        java.net.CookieHandler.setDefault(null);
        // Port 0 lets the server pick any free port; start returns the base URL that every path is
        // appended to.
        base = server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginChecksPasswordAndKeepsSession() throws Exception {
        HttpURLConnection wrong = call("/api/accounts/login/", "username=13800000001&password=nope", null);
        JSONObject refused = new JSONObject(body(wrong));
        assertEquals(200, wrong.getResponseCode());
        assertFalse(refused.getBoolean("success"));
        assertFalse(refused.getString("error_msg").isEmpty());
        // A refusal still answers 200, with success false and a non-empty message, and it sets no
        // cookie.
        assertEquals(null, wrong.getHeaderField("Set-Cookie"));

        HttpURLConnection ok = call("/api/accounts/login/", "username=13800000002&password=doctor456", null);
        JSONObject info = new JSONObject(body(ok));
        assertTrue(info.getBoolean("success"));
        assertEquals("d1002", info.getString("doc_id"));
        String cookie = ok.getHeaderField("Set-Cookie");
        assertNotNull(cookie);
        // Only the name=value part before the first ';' is kept, which is the form a Cookie
        // request header carries.
        cookie = cookie.split(";")[0];
        assertTrue(cookie.startsWith("sessionid="));

        // With no cookie there is no session, so the read is redirected instead of served.
        assertEquals(302, call("/clinic/v4/service/get_services_info/", null, null).getResponseCode());
        HttpURLConnection services = call("/clinic/v4/service/get_services_info/", null, cookie);
        assertEquals(200, services.getResponseCode());
        // d1002 has its own services entry: video open (the default has it closed)
        assertTrue(new JSONObject(body(services)).getJSONObject("video").getBoolean("is_open"));
    }

    /**
     * Opening the connection sends nothing yet. Writing a form makes it a POST; with a null form
     * it stays a GET, sent when the response is first asked for.
     */
    private HttpURLConnection call(String path, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private static String body(HttpURLConnection c) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // For status 400 and above the body is on the error stream, and getInputStream would
        // throw.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
