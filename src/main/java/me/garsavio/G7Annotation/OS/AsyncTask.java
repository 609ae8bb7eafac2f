/*
 * The constructor wraps doInBackground in a FutureTask. Its done hook always posts to a shared
 * main-looper Handler, which chooses onCancelled or onPostExecute by the mCancelled flag and then
 * marks the task FINISHED. executeOnExecutor moves the task from PENDING to RUNNING, runs
 * onPreExecute on the calling thread, and stores the parameters before handing the future to the
 * executor, because the callable reads mParams when it runs.
 */
package me.garsavio.G7Annotation.OS;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.ArrayDeque;

/**
 * Background task in the shape of android.os.AsyncTask: doInBackground runs on an executor,
 * onPreExecute, onProgressUpdate, onPostExecute and onCancelled run on the main thread. execute()
 * uses the task's default executor, THREAD_POOL_EXECUTOR unless a subclass sets another (for
 * example SERIAL_EXECUTOR) with setDefaultExecutor.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    public enum Status { PENDING, RUNNING, FINISHED }

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "G7AsyncTask #" + mCount.getAndIncrement());
        }
    };

    /**
     * The queue is unbounded, so ThreadPoolExecutor adds no thread beyond the 5 core ones: further
     * tasks wait in the queue, and the 128 maximum and one-second keep-alive do not come into
     * play.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), THREAD_FACTORY);

    /** Runs tasks one at a time, in order, on THREAD_POOL_EXECUTOR. */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    private static Handler sHandler;

    private Executor mDefaultExecutor = THREAD_POOL_EXECUTOR;
    private volatile Status mStatus = Status.PENDING;
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    private final FutureTask<Result> mFuture;
    private Params[] mParams;

    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        public synchronized void execute(final Runnable r) {
            // Each runnable is wrapped so that its end, even by an exception, schedules the next
            // one.
            mTasks.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // mActive is null only when no task of this executor is running, so only the first
            // task starts the chain; later ones wait in the deque until scheduleNext polls them.
            if (mActive == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }

    private static synchronized Handler getHandler() {
        if (sHandler == null) {
            // Bound to the main looper, so callbacks posted from worker threads run on the UI
            // thread; created once, on first use.
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    public AsyncTask() {
        mFuture = new FutureTask<Result>(new Callable<Result>() {
            public Result call() throws Exception {
                return doInBackground(mParams);
            }
        }) {
            @Override
            protected void done() {
                // Stays null when the task was cancelled or interrupted, so onCancelled then gets
                // null.
                Result result = null;
                try {
                    result = get();
                } catch (InterruptedException e) {
                    // cancelled while waiting
                } catch (ExecutionException e) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
                } catch (CancellationException e) {
                    // reported through onCancelled
                }
                // Also reached after a cancel, because FutureTask calls done on cancellation as
                // well.
                postResult(result);
            }
        };
    }

    protected void setDefaultExecutor(Executor executor) {
        mDefaultExecutor = executor;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final Status getStatus() {
        return mStatus;
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set before the future is cancelled, so the posted callback sees it even if
        // doInBackground has just finished.
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    public final Result get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(mDefaultExecutor, params);
    }

    /** Must be called on the main thread; a task runs once. */
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        // A second call throws even after FINISHED, because mStatus never returns to PENDING.
        if (mStatus != Status.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task is " + mStatus);
        }
        mStatus = Status.RUNNING;
        onPreExecute();
        mParams = params;
        exec.execute(mFuture);
        return this;
    }

    protected final void publishProgress(final Progress... values) {
        // Checked on the worker thread when posting; progress posted just before a cancel can
        // still reach onProgressUpdate.
        if (!isCancelled()) {
            getHandler().post(new Runnable() {
                public void run() {
                    onProgressUpdate(values);
                }
            });
        }
    }

    private void postResult(final Result result) {
        getHandler().post(new Runnable() {
            public void run() {
                if (isCancelled()) {
                    onCancelled(result);
                } else {
                    onPostExecute(result);
                }
                // Set only after the callback returns, so getStatus still reads RUNNING inside
                // onPostExecute or onCancelled.
                mStatus = Status.FINISHED;
            }
        });
    }
}
