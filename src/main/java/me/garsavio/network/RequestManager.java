/*
 * getInstance creates a single instance from the application context. Its constructor installs a
 * CookieManager backed by PersistentCookieStore as the process-wide CookieHandler, sets up a fixed
 * pool that takes work from a PriorityBlockingQueue, and builds the client. sendRequest wraps each
 * request in a RequestTask, records it in mTasks under a new id, and starts it on the main thread
 * through a PriorityExecutor. The SSL setters rebuild the client and pass it to
 * BaseHttpRequest.setOkHttpClient. Callbacks arrive as onRequestStart, any onRequestProgress
 * calls, then exactly one of onRequestReturn or onRequestCancelled.
 */
package me.garsavio.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Runs every BaseHttpRequest: execute() on a background pool (a higher priority is taken from
 * the queue first), the RequestCallbacks on the main thread. Holds the one OkHttpClient with the
 * persistent cookies, the user agent and the SSL settings.
 */
public class RequestManager {

    /**
     * Core and maximum sizes are equal, so at most four requests run at once, and every extra
     * request waits in the queue.
     */
    private static final int POOL_SIZE = 4;

    private static RequestManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the live tasks by id. An entry is removed when its task returns or is cancelled, so
     * cancelTask on a finished id does nothing.
     */
    private final Map<Integer, RequestTask> mTasks = new ConcurrentHashMap<Integer, RequestTask>();
    private final AtomicInteger mNextTaskId = new AtomicInteger(1);
    /**
     * Breaks ties so that requests of equal priority run in the order they were submitted.
     */
    private final AtomicLong mSequence = new AtomicLong();
    private final ThreadPoolExecutor mPool;
    private final CookieManager mCookieManager;

    /**
     * volatile because the interceptor reads it on pool threads, while setUserAgent may be called
     * from any thread.
     */
    private volatile String mUserAgent;
    private SSLSocketFactory mSSLSocketFactory;
    private HostnameVerifier mVerifier;

    public static synchronized RequestManager getInstance(Context context) {
        if (sInstance == null) {
            // The application context is used when there is one, so the single instance does not
            // keep an activity.
            sInstance = new RequestManager(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        } else if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(sInstance.mCookieManager);
        }
        return sInstance;
    }

    private RequestManager(Context context) {
        mCookieManager = new CookieManager(new PersistentCookieStore(context), CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(mCookieManager);
        mPool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
                    private final AtomicInteger mCount = new AtomicInteger();

                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "RequestManager #" + mCount.incrementAndGet());
                        // Daemon threads do not keep the process's JVM running.
                        t.setDaemon(true);
                        return t;
                    }
                });
        // Idle threads, core ones included, end after 30 seconds, so an idle manager holds no
        // threads.
        mPool.allowCoreThreadTimeOut(true);
        buildClient();
    }

    public int sendRequest(BaseHttpRequest request, RequestCallback... callbacks) {
        // Priority 0 is the default. A higher value runs sooner and a negative value runs later.
        return sendRequest(0, request, callbacks);
    }

    /**
     * Returns the task id that cancelTask takes.
     */
    public int sendRequest(int priority, BaseHttpRequest request, RequestCallback... callbacks) {
        // Ids start at 1 and grow by one per call.
        final int taskId = mNextTaskId.getAndIncrement();
        final RequestTask task = new RequestTask(taskId, request, callbacks);
        // A new executor for each request carries that request's priority into the pool's queue.
        final Executor executor = new PriorityExecutor(priority);
        mTasks.put(taskId, task);
        request.setTask(task);
        // executeOnExecutor must be called on the main thread, so calls made from other threads
        // are posted there. onPreExecute therefore always runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.executeOnExecutor(executor);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    task.executeOnExecutor(executor);
                }
            });
        }
        return taskId;
    }

    public void cancelTask(int taskId) {
        RequestTask task = mTasks.get(taskId);
        if (task != null) {
            // Setting the request's own cancel flag first matters because doInBackground and
            // onPostExecute check it. cancel(false) does not interrupt an execute() that is
            // already running.
            task.mRequest.cancel();
            task.cancel(false);
        }
    }

    public void setUserAgent(String userAgent) {
        mUserAgent = userAgent;
    }

    public synchronized void setSSLKeyStore(KeyStore keyStore) {
        try {
            // If this fails, the field is set to null and the client falls back to the default
            // socket factory.
            mSSLSocketFactory = new TrustAllSSLSocketFactory(keyStore).getSslSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            mSSLSocketFactory = null;
        }
        buildClient();
    }

    public synchronized void setSSLVerifier(HostnameVerifier verifier) {
        mVerifier = verifier;
        buildClient();
    }

    private synchronized void buildClient() {
        OkHttpClient client = new OkHttpClient();
        client.setCookieHandler(mCookieManager);
        // SystemHostnameVerifier is used until a verifier is set.
        client.setHostnameVerifier(mVerifier != null ? mVerifier : new SystemHostnameVerifier());
        if (mSSLSocketFactory != null) {
            client.setSslSocketFactory(mSSLSocketFactory);
        }
        // BaseHttpRequest.getUserAgent() is null unless a request overrides it, so the agent is
        // added here to requests that carry none.
        client.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String userAgent = mUserAgent;
                // A User-Agent header already on the request wins. The shared agent is read on
                // each call, so a change applies from the next request.
                if (!TextUtils.isEmpty(userAgent) && request.header("User-Agent") == null) {
                    request = request.newBuilder().header("User-Agent", userAgent).build();
                }
                return chain.proceed(request);
            }
        });
        // Each build replaces the client that BaseHttpRequest is given, so any earlier setting is
        // carried over only through the fields.
        BaseHttpRequest.setOkHttpClient(client);
    }

    private final class PriorityExecutor implements Executor {
        private final int mPriority;

        PriorityExecutor(int priority) {
            mPriority = priority;
        }

        @Override
        public void execute(Runnable command) {
            // Each submission takes the next sequence number, which fixes its place among
            // runnables of equal priority.
            mPool.execute(new PriorityRunnable(mPriority, mSequence.getAndIncrement(), command));
        }
    }

    private static final class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
        private final int mPriority;
        private final long mSequence;
        private final Runnable mRunnable;

        PriorityRunnable(int priority, long sequence, Runnable runnable) {
            mPriority = priority;
            mSequence = sequence;
            mRunnable = runnable;
        }

        @Override
        public void run() {
            mRunnable.run();
        }

        @Override
        public int compareTo(PriorityRunnable other) {
            if (mPriority != other.mPriority) {
                // A higher priority sorts first; for example, priority 5 against 0 returns -1, so
                // 5 leaves the queue first. With equal priorities, the lower sequence number goes
                // first.
                return mPriority > other.mPriority ? -1 : 1;
            }
            return mSequence < other.mSequence ? -1 : (mSequence == other.mSequence ? 0 : 1);
        }
    }

    private final class RequestTask extends ProgressTask {
        private final int mTaskId;
        private final BaseHttpRequest mRequest;
        private final RequestCallback[] mCallbacks;

        RequestTask(int taskId, BaseHttpRequest request, RequestCallback[] callbacks) {
            mTaskId = taskId;
            mRequest = request;
            // A null callbacks array becomes empty, so the loops need no null check.
            mCallbacks = callbacks == null ? new RequestCallback[0] : callbacks;
        }

        @Override
        protected void onPreExecute() {
            for (RequestCallback callback : mCallbacks) {
                if (callback != null) {
                    callback.onRequestStart();
                }
            }
        }

        @Override
        protected HttpResponse2 doInBackground(Object... params) {
            // A request cancelled before a pool thread reached it is not executed, and an empty
            // response is returned instead.
            if (mRequest.isCanceled()) {
                return new HttpResponse2();
            }
            try {
                return mRequest.execute();
            } catch (Exception e) {
                // e.g. a malformed URL, which execute() builds before its own try
                HttpResponse2 result = new HttpResponse2();
                result.setException(e);
                return result;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            for (RequestCallback callback : mCallbacks) {
                if (callback != null) {
                    callback.onRequestProgress(values);
                }
            }
        }

        @Override
        protected void onPostExecute(HttpResponse2 result) {
            // A request can be cancelled while execute() is running without the AsyncTask being
            // stopped, so this method sends that case down the cancel path itself.
            if (mRequest.isCanceled()) {
                onCancelled(result);
                return;
            }
            // The task is removed before the callbacks run, so cancelTask from inside a callback
            // finds nothing.
            mTasks.remove(mTaskId);
            for (RequestCallback callback : mCallbacks) {
                if (callback != null) {
                    callback.onRequestReturn(result);
                }
            }
        }

        @Override
        protected void onCancelled(HttpResponse2 result) {
            // Removing the id first means the callbacks hear of a cancel at most once for each
            // task.
            if (mTasks.remove(mTaskId) == null) {
                return;
            }
            // The result is null when the task was cancelled before doInBackground gave a value,
            // so an empty response is built to keep the callbacks' argument non-null.
            if (result == null) {
                result = new HttpResponse2();
            }
            for (RequestCallback callback : mCallbacks) {
                if (callback != null) {
                    callback.onRequestCancelled(result);
                }
            }
        }
    }
}
