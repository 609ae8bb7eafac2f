/*
 * Keeps one process-wide push manager that filters incoming push messages and switches the Getui
 * service on or off. receive drops messages when no listener class is set or the type is the
 * reject sentinel, and otherwise delivers through a freshly created listener after checking
 * ordinary ids against a bounded cache of seen ids. That cache lives in memory and is mirrored as
 * a JSON array in shared preferences, loaded lazily and rewritten on each new id. Service flags
 * are staged by add and remove calls and applied only by changeServices.
 */
package me.garsavio.pushclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import me.garsavio.push.getui.GetuiHelper;
import me.garsavio.push.getui.PushReceiver;
import me.garsavio.push.receiver.PushMessageReceiver;

import org.json.JSONArray;

/**
 * 推送管理
 *
 *
 */
public class PushManager2 {

    /* 存放已经接收到的消息ID */
    public static final String PREFERENCES_FILE_NAME = "pshids";
    /**
     * Holds the JSON array of already seen message ids.
     */
    public static final String PREFERENCES_KEY = "pid";

    /**
     * 推送服务类型, 可按位组合
     */
    public static final int PUSH_SERVICE_GETUI = 1 << 1;
    public static final int PUSH_SERVICE_HUAWEI = 1 << 2;
    public static final int PUSH_SERVICE_XIAOMI = 1 << 3;
    @IntDef(value = {PUSH_SERVICE_GETUI, PUSH_SERVICE_HUAWEI, PUSH_SERVICE_XIAOMI},
            flag = true)
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushService {

    }

    private static PushManager2 sInstance;
    private SharedPreferences mPreferences;

    /**
     *  已接收消息ID的缓存
     */
    @NonNull
    private Collection<Long> mMessageBin;

    /**
     * 推送通知.
     * 默认保存最后的64条
     */
    public static final int DEFAULT_MSG_BIN_SIZE = 64;
    private int mBinSize = DEFAULT_MSG_BIN_SIZE;


    /**
     * Type -2 is delivered without any duplicate check and -1 is always dropped; every other value
     * is treated as a message id.
     */
    public static long RECEIVE_WHATEVER = -2;
    public static long REJECT_WHATEVER = -1;


    private Class<? extends PushListener> listenerClass;
    /**
     * Services currently applied; mChangedPushServices is the staged set that changeServices
     * copies into it.
     */
    private int mPushServices = 0;
    private int mChangedPushServices = 0;
    private PushManager2(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        mMessageBin = new LinkedHashSet<>();
    }

    /**
     * 尽量使用ApplicationContext创建单例
     */
    public static PushManager2 getInstance(Context context) {
        // Only the first call builds the instance, so later calls ignore their context; if
        // getApplicationContext throws, the given context is used as is.
        if (sInstance == null) {
            try {
                context = context.getApplicationContext();
            } catch (Exception e) {
            }
            sInstance = new PushManager2(context);
        }
        return sInstance;
    }

    public static void destroy() {
        // The next getInstance builds a fresh manager with no listener class, no services and an
        // empty cache that reloads from preferences.
        sInstance = null;
    }

    /* 获取监听器, 每次调用都会创建新的实例, 失败时返回null */
    @Nullable
    public static PushListener getListener() {
        PushListener pl = null;
        // A missing instance, an unset class or a class without an accessible no-argument
        // constructor throws here; the exception is printed and null returned.
        try {
            pl = (PushListener) sInstance.listenerClass.newInstance();
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
        return pl;
    }

    /* 配置推送监听器的类 */
    public PushManager2 setListener(Class<? extends PushListener> clazz) {
        listenerClass = clazz;
        return this;
    }

    public void setBinSize(int size) {
        mBinSize = size;
    }

    public PushManager2 addPushService(@PushService int service) {
        // Only changes the staged set; nothing starts until changeServices.
        mChangedPushServices |= service;
        return this;
    }

    public PushManager2 removePushService(@PushService int service) {
        mChangedPushServices &= ~service;
        return this;
    }

    public PushManager2 removeAllPushService() {
        mChangedPushServices = 0;
        return this;
    }

    /**
     * 改变启用的推送服务
     */
    public void changeServices(Context context) {
        // XOR keeps the bits that differ between the staged and active sets, and only the Getui
        // bit is checked. Example: active 0 and staged 2 give 2, so resetGetuiService runs and,
        // the bit being staged, starts Getui.
        if (((mChangedPushServices ^ mPushServices) & PUSH_SERVICE_GETUI) != 0) {
            resetGetuiService(context);
        }
        mPushServices = mChangedPushServices;
        // The staged set keeps the active services, so later add and remove calls start from them.
        mChangedPushServices = mPushServices;
    }

    int getChangedPushServices() {
        return mChangedPushServices;
    }

    public void receive(long ptype, Context context, String msg) {
        // isNewMsg is only reached for ordinary ids, so the sentinels are never recorded.
        if (listenerClass == null
                || REJECT_WHATEVER == ptype
                || (RECEIVE_WHATEVER != ptype && !isNewMsg(ptype))) {
            return;
        }
        PushListener listener = getListener();
        if (listener != null) {
            listener.onHandlePushMessage(context, msg);
        }
    }

    public void clean() {
        mMessageBin.clear();
        // Removing the key makes the next load read the default empty array.
        mPreferences.edit().remove(PREFERENCES_KEY).apply();
    }

    /**
     * 判断是否为新消息, 如果为新消息, 则会将消息写入到高速缓存中和存储中
     */
    private boolean isNewMsg(long msgid) {
        boolean newMsg = false;
        // An empty cache is first filled from preferences, so ids seen in earlier sessions are
        // still recognised.
        if (mMessageBin.isEmpty()) {
            syncData();
        }
        if (!mMessageBin.contains(msgid)) {
            addMsg(msgid);
            // The cache is non-empty after addMsg, so this call writes it back rather than
            // loading.
            syncData();
            newMsg = true;
        }
        return newMsg;
    }

    private void syncData() {
        // The same call loads when the cache is empty and saves the whole cache otherwise.
        if (mMessageBin.isEmpty()) {
            JSONArray oldIdsJson = readMsgs();
            if (oldIdsJson != null) {
                for (int i = 0; i < oldIdsJson.length(); ++i) {
                    mMessageBin.add(oldIdsJson.optLong(i));
                }
            }
        } else {
            mPreferences.edit().putString(PREFERENCES_KEY, getArrayString(mMessageBin)).apply();
        }
    }

    /**
     * 读取已存储的id
     *
     * @return id的json数据, 解析失败时为null
     */
    private JSONArray readMsgs() {
        String messageBin = mPreferences.getString(PREFERENCES_KEY, "[]");
        JSONArray ids = null;
        try {
            // A parse failure is printed and yields null, leaving the cache empty.
            ids = NBSJSONArrayInstrumentation.init(messageBin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * 将msgid添加到messagebin
     */
    private synchronized void addMsg(long msgid) {
        /* 剔除最早的数据 */
        boolean needTrim = mMessageBin.size() > mBinSize;
        // LinkedHashSet iterates in insertion order, so the oldest ids are removed first until the
        // size is no more than mBinSize, and then the new id is added. Example: with mBinSize
        // lowered to 10 and 65 ids stored, 55 are removed and the new id makes 11.
        if (mMessageBin.size() > mBinSize) {
            Iterator<Long> it = mMessageBin.iterator();
            while (it.hasNext() && needTrim) {
                it.next();
                it.remove();
                needTrim = mMessageBin.size() > mBinSize;
            }
        }

        mMessageBin.add(msgid);
    }

    /* 通过NBS的JSONArray工具生成json字符串 */
    private String getArrayString(@NonNull Collection<Long> messages) {
        JSONArray array = new JSONArray();
        for (Long msg : messages) {
            array.put(msg.longValue());
        }
        return !(array instanceof JSONArray) ? array.toString() : NBSJSONArrayInstrumentation.toString(array);
    }

    private void stopGetui(Context context) {
        GetuiHelper.stopService(context);
    }

    private void startGetui(Context context) {
        // The receiver's listener class is set before the service is initialised.
        PushReceiver.setPushListenerClass(PushMessageReceiver.class);
        GetuiHelper.initService(context);
    }

    private void resetGetuiService(Context context) {
        // Reads the staged set: Getui is stopped when its bit is cleared and started when it is
        // set.
        if ((mChangedPushServices & PUSH_SERVICE_GETUI) == 0) {
            Log.d(getClass().getSimpleName(), "getui stop");
            stopGetui(context);
        } else {
            Log.d(getClass().getSimpleName(), "getui start");
            startGetui(context);
        }
    }

}
