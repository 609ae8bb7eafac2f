// Stand-in for AndroidEventBus (org.simple.eventbus) EventBus: register() collects the object's @Subscriber
// methods (private ones and those of superclasses too); post() calls every method whose parameter type accepts
// the event, on the thread its ThreadMode names.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool();

    private final String mDesc;
    private final List<Target> mTargets = new CopyOnWriteArrayList<>();
    private Handler mMainHandler;

    /**
     * Built with a name only; AndroidEventBus code usually takes the shared EventBus.getDefault()
     * instance, which this stub does not offer.
     */
    public EventBus(String desc) {
        mDesc = desc;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        unregister(subscriber);
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber s = m.getAnnotation(Subscriber.class);
                if (s == null || m.getParameterTypes().length != 1) {
                    continue;
                }
                m.setAccessible(true);
                mTargets.add(new Target(subscriber, m, s.mode()));
            }
        }
    }

    public void unregister(Object subscriber) {
        List<Target> gone = new ArrayList<>();
        for (Target t : mTargets) {
            if (t.subscriber == subscriber) {
                gone.add(t);
            }
        }
        mTargets.removeAll(gone);
    }

    /**
     * No tag is taken, so every method whose parameter type fits is reached, while AndroidEventBus
     * also matches the tag each method declares.
     */
    public void post(Object event) {
        if (event == null) {
            return;
        }
        for (final Target t : mTargets) {
            if (!box(t.method.getParameterTypes()[0]).isInstance(event)) {
                continue;
            }
            final Object e = event;
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    t.invoke(e);
                }
            };
            switch (t.mode) {
                case ASYNC:
                    ASYNC.execute(call);
                    break;
                case MAIN:
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        call.run();
                    } else {
                        mainHandler().post(call);
                    }
                    break;
                default:
                    call.run();
            }
        }
    }

    private synchronized Handler mainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }

    @Override
    public String toString() {
        return "EventBus(" + mDesc + ")";
    }

    private static final class Target {
        final Object subscriber;
        final Method method;
        final ThreadMode mode;

        Target(Object subscriber, Method method, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.mode = mode;
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new IllegalStateException(cause);
            }
        }
    }
}
