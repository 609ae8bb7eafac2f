/*
 * Each cookie is saved as one JSON string in a private preferences file, keyed by its name, domain
 * and path. The constructor rebuilds the in-memory store from those entries. add, remove and
 * removeAll write to both the store and the file, while the get methods read memory only. Expiry
 * is saved as an absolute time in milliseconds, so it can be turned back into a max age when the
 * entries are reloaded.
 */
package me.garsavio.network;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * A CookieStore that keeps its cookies in SharedPreferences, so a session survives a restart.
 * Lookups go to an in-memory store filled from the preferences when it is made.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREFS_NAME = "CookiePrefsFile";

    /**
     * The store of a fresh CookieManager does the URI matching for lookups.
     */
    private final CookieStore mStore = new CookieManager().getCookieStore();
    private final SharedPreferences mPrefs;

    public PersistentCookieStore(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            try {
                // Each value is read as text. An entry that fails to parse or lacks a name or
                // value falls into the catch and is deleted.
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                HttpCookie cookie = new HttpCookie(json.getString("name"), json.getString("value"));
                cookie.setDomain(json.optString("domain", null));
                cookie.setPath(json.optString("path", null));
                cookie.setSecure(json.optBoolean("secure"));
                cookie.setVersion(json.optInt("version"));
                // -1 marks a session cookie with no saved expiry. For example, an expiry 90 000 ms
                // in the future gives a maxAge of 90 seconds.
                long expires = json.optLong("expires", -1);
                if (expires >= 0) {
                    long maxAge = (expires - System.currentTimeMillis()) / 1000;
                    // The cookie had already expired by reload time, so its entry is dropped
                    // instead of restored.
                    if (maxAge <= 0) {
                        mPrefs.edit().remove(entry.getKey()).apply();
                        continue;
                    }
                    cookie.setMaxAge(maxAge);
                }
                String uri = json.optString("uri");
                // An empty saved uri means the cookie was added with a null URI.
                mStore.add(uri.length() > 0 ? new URI(uri) : null, cookie);
            } catch (Exception e) {
                mPrefs.edit().remove(entry.getKey()).apply();
            }
        }
    }

    private static String keyOf(HttpCookie cookie) {
        // Cookies with the same name, domain and path share one key, so a later add overwrites the
        // earlier entry. A null domain or path becomes the text null inside the key.
        return cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        mStore.add(uri, cookie);
        // A max age of zero removes the cookie from the file instead of saving it.
        if (cookie.getMaxAge() == 0) {
            mPrefs.edit().remove(keyOf(cookie)).apply();
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("uri", uri == null ? "" : uri.toString());
            json.put("name", cookie.getName());
            json.put("value", cookie.getValue());
            json.put("domain", cookie.getDomain());
            json.put("path", cookie.getPath());
            json.put("secure", cookie.getSecure());
            json.put("version", cookie.getVersion());
            // The max age in seconds becomes an absolute time; for example, a max age of 3600
            // saved at time T gives T + 3 600 000.
            json.put("expires", cookie.getMaxAge() < 0 ? -1
                    : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
            mPrefs.edit().putString(keyOf(cookie), json.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return mStore.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return mStore.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return mStore.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // The file entry is removed even when the memory store holds no such cookie.
        mPrefs.edit().remove(keyOf(cookie)).apply();
        return mStore.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        // Clears the whole preferences file, including any entry the memory store never loaded.
        mPrefs.edit().clear().apply();
        return mStore.removeAll();
    }
}
