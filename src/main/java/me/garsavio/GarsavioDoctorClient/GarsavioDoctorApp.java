/*
 * Application class that sets up global state when a process starts. onCreate runs in every
 * process for cookies, event tracking and file paths. Only in the main process, whose name has no
 * colon, does it also set up the call manager, push, server hosts, daily data, Picasso and the
 * image uploader. Network client set-up is posted to AppInitRunnable on the main looper, and that
 * runnable calls back into the protected getters here for the user agent, trust store, verifier
 * and cache settings, so subclasses can override them.
 */
package me.garsavio.GarsavioDoctorClient;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import me.garsavio.Common.app.CommonApplication;
import me.garsavio.GarsavioDoctorClient.common.push.NotificationHelper;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.foundation.utils.TingyunHelper;
import me.garsavio.pushclient.PushManager2;
import me.garsavio.n.upload.ImageUploader;
import me.garsavio.support.AppContext;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.support.app.AppEnvironment;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.AppFileUtils;
import me.garsavio.video.call.JfCallManager;

@SuppressLint("DefaultLocale")
public class GarsavioDoctorApp extends CommonApplication {

    /**
     * Set in onCreate; getAppContext returns null before that.
     */
    private static Application sApplication;
    public static Context getAppContext() {
        return sApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
          // MultiDex must be installed before classes are loaded from secondary dex files; a
          // failure is printed and start-up continues.
          MultiDex.install(this);
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initAppConfig, which reads resources through getAppContext().
        sApplication = this;
        AppContext.setContext(this);
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        EventTracker.getInstance(getApplicationContext()).init();
        TingyunHelper.init(getApplicationContext(), getResources().getBoolean(R.bool.on_test));
        AppFileUtils.initPath();

        if (isMainProcess()) {
            JfCallManager.init(this);
            // Delayed by 20 ms on this same thread, so RequestManager and the response cache are
            // set up only after the rest of onCreate has returned.
            new Handler(getMainLooper()).postDelayed(new AppInitRunnable(this), 20);

            try {
                initPush();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (UnsatisfiedLinkError ex) {
                ex.printStackTrace();
            }

            // initAppConfig must run before initDefaultHost, because it sets the test flag that
            // initDefaultHost reads.
            initAppConfig();
            initDefaultHost();

            ClinicDataManager.sharedInstance().getDailyRequest(this, null);

            initPicasso();

            initQiniu();
        }
    }

    private void initAppConfig() {
        ServerConfig.setLoginUrl(getString(R.string.login_path));
        ServerConfig.setOnlineHost(getString(R.string.online_host));
        ServerConfig.setOnlineImageHost(getString(R.string.online_image_host));
        ServerConfig.setTestHost(getString(R.string.test_host));
        ServerConfig.setTestImageHost(getString(R.string.test_image_host));
        ServerConfig.MediaPath = getString(R.string.media_path);
        ServerConfig.setRegisterStatusVerifyHostUrl(getString(R.string.register_status_view_verify_host_url));
        AppEnvironment.setOnTest(getAppContext().getResources().getBoolean(R.bool.on_test));
    }

    private void initDefaultHost() {
        if (AppEnvironment.isOnTest()) {
            String[] hosts = getResources().getStringArray(R.array.servers);
            // The "test_server" preference holds an index into R.array.servers, defaulting to 0;
            // TestSettingsActivity writes and shows the same index.
            ServerConfig.switchHost(hosts[PreferenceUtils.get(this, "test_server", 0)]);
        } else {
            ServerConfig.switchHost(null);
        }
    }

    private boolean initPush() {
        PushManager2.getInstance(this)
            .setListener(NotificationHelper.class)
            .addPushService(2)
            .changeServices(this);
        return true;
    }

    /**
     * Matches this pid against the running app processes and returns "" when none matches;
     * isMainProcess treats that empty name as the main process.
     */
    public String findMyProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for(ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses())
            if (processInfo.pid == pid)
                return processInfo.processName;
        return "";
    }

    protected boolean isMainProcess() {
        String name = findMyProcessName();
        Log.e("PID", name);
        // Secondary processes get a name with a colon suffix, for example
        // "me.garsavio.GarsavioDoctorClient:remote", so only the bare package name counts as main.
        return !name.contains(":");
    }

    protected void initRequestCache() {
        // HttpResponseCache is available from API 14 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                File httpCacheDir = new File(getRequestCacheDir());
                if (!httpCacheDir.exists()) {
                    // mkdir creates only the last directory level; if install then fails, the
                    // exception is caught and printed.
                    httpCacheDir.mkdir();
                }
                long httpCacheSize = getRequestCacheSize();
                HttpResponseCache.install(httpCacheDir, httpCacheSize);
            } catch (Exception httpResponseCacheNotAvailable) {
                httpResponseCacheNotAvailable.printStackTrace();
            }
        }
    }

    protected String getUserAgent() {
        return "DoctorClient";
    }

    protected long getRequestCacheSize() {
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        return 10 * 1024 * 1024;
    }

    protected String getRequestCacheDir() {
        return AppFileUtils.getTempCachePath();
    }

    protected HostnameVerifier getSSLVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    protected KeyStore getSSLTrustStore() {
        // Loading with a null stream yields an empty keystore of the platform default type; any
        // failure returns null, which AppInitRunnable skips.
        KeyStore trustStore = null;
        try {
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
        } catch (Exception e) {
            trustStore = null;
        }
        return trustStore;
    }

    @Override
    public void onTerminate() {
        JfCallManager.terminate();
        super.onTerminate();
    }

    private void initPicasso() {
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888. The singleton can be set
        // only once and before any other use of Picasso, which is why this runs in onCreate.
        Picasso.setSingletonInstance(
                new Picasso.Builder(this).defaultBitmapConfig(Bitmap.Config.RGB_565).downloader(new OkHttpDownloader(AppFileUtils
                        .getPicassoCacheDir()))
                        .requestTransformer(new ProcessUriInterceptor(this)).build());

    }

    /**
     * 初始化七牛云服务
     */
    public void initQiniu() {
        ImageUploader.init(this);
    }

}
