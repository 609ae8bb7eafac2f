/*
 * Sets up an Activity through a chain of processors linked by mSuperProcessor, starting at this
 * one and walking up through each super. generalProcess runs full-screen setup, extras parsing,
 * content view and view binding in that order. The layout comes from the first link returning a
 * nonzero id, while extras, binding and broadcast hooks run on every link. For broadcasts, all
 * links' actions are merged into one IntentFilter, one ActivityBroadcastReceiver is registered,
 * and each received Intent is fanned back through the chain.
 */
package me.garsavio.g7anno.processor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Window;
import android.view.WindowManager;

public abstract class ActivityProcessor<T extends Activity> extends BaseProcessor {

    /**
     * 基于 Activity，完成内容绘制、内容绑定等
     */
    public final void generalProcess(T instance, Bundle savedInstanceState) {

        // Window features must be requested before any content is set, or requestWindowFeature
        // throws, so full screen comes first.
        makeFullScreen(instance);
        // Extras are parsed before the layout is chosen, so layoutResource overrides can use state
        // set while parsing.
        parseExtras(instance, savedInstanceState); // 解析参数

        setContentView(instance);

        bindViews(instance);

    }

    /**
     * 全屏
     */
    protected boolean isFullScreen() {
        // Only this processor's answer counts; supers are not consulted.
        return false;
    }

    protected int layoutResource(T instance, Context context) {

        // Zero means no layout at this link, so setContentView moves on to the super processor.
        return 0;
    }

    public void setContentView(T instance) {

        int layoutRes = 0;
        ActivityProcessor<T> processor = this;
        // Example: this returns 0 and its super returns a layout id; the loop stops there and
        // higher supers are not asked.
        while (processor != null && layoutRes == 0) {
            layoutRes = processor.layoutResource(instance, instance);
            processor = (ActivityProcessor<T>) processor.mSuperProcessor;
        }

        if (layoutRes != 0) {
            instance.setContentView(layoutRes);
        }

    }

    public final void makeFullScreen(T instance) {

        if (isFullScreen()) {
            instance.requestWindowFeature(Window.FEATURE_NO_TITLE);
            instance.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    protected void bindViewsInternal(T instance) {
    }

    /**
     * 依次调用本级及各级父 processor 的 bindViewsInternal
     */
    public final void bindViews(T instance) {

        bindViewsInternal(instance);

        // Each super must itself be an ActivityProcessor, or this cast throws ClassCastException.
        ActivityProcessor<T> processor = (ActivityProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            processor.bindViewsInternal(instance);
            processor = (ActivityProcessor<T>) processor.mSuperProcessor;
        }

    }

    /**
     * 将各级 processor 的 actions 及 category 加入 intentFilter，无 action 时返回 null
     */
    protected final IntentFilter getBroadcastIntentFilter(T instance) {

        IntentFilter ret = null;

        // The class-name category is added whenever this processor or a super processor declares
        // actions.
        ret = addActions(ret, getBroadcastActions(instance));

        ActivityProcessor<T> processor = (ActivityProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            ret = addActions(ret, processor.getBroadcastActions(instance));
            processor = (ActivityProcessor<T>) processor.mSuperProcessor;
        }

        if (ret != null) {
            // An Intent carrying this class-name category matches only filters that list it, so a
            // sender can target this Activity class; an Intent with no categories still matches on
            // action alone.
            ret.addCategory(instance.getClass().getName());
        }

        return ret;
    }

    /**
     * Null or empty actions leave the filter unchanged, possibly still null; the filter is created
     * on the first nonempty array.
     */
    private IntentFilter addActions(IntentFilter actionFilter, String[] actions) {

        if (actions != null && actions.length > 0) {
            if (actionFilter == null) {
                actionFilter = new IntentFilter();
            }
            for (String action : actions) {
                actionFilter.addAction(action);
            }
        }

        return actionFilter;
    }

    /**
     * ActivityProcessor 获取 action
     */
    protected String[] getBroadcastActions(T instance) {

        return new String[0];
    }

    /**
     * 创建并注册统一接收器 ActivityBroadcastReceiver，无 action 时返回 null
     */
    public final BroadcastReceiver createBroadcastReceiver(T instance) {

        BroadcastReceiver broadcastReceiver = null;

        IntentFilter intentFilter = getBroadcastIntentFilter(instance);
        if (intentFilter != null) {
            broadcastReceiver = new ActivityBroadcastReceiver(this, instance);
            LocalBroadcastManager.getInstance(instance).registerReceiver(broadcastReceiver, intentFilter);
        }

        return broadcastReceiver;
    }

    /**
     * 将收到的广播分发给本级及各级父 processor
     */
    protected final void onReceiveBroadcast(T instance, Intent intent) {

        // Ensures getExtras() is non-null in every link's handler; this mutates the delivered
        // Intent itself.
        if (intent.getExtras() == null) {
            intent.putExtras(new Bundle());
        }

        onReceiveBroadcastInternal(instance, intent);

        ActivityProcessor<T> processor = (ActivityProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            processor.onReceiveBroadcastInternal(instance, intent);
            processor = (ActivityProcessor<T>) processor.mSuperProcessor;
        }
    }

    /**
     * Empty hook; each link gets the same Intent, nearest processor first.
     */
    protected void onReceiveBroadcastInternal(T instance, Intent intent) {
    }

    protected void parseExtrasInternal(T instance, Bundle savedInstanceState) {
    }
    public final void parseExtras(T instance, Bundle savedInstanceState) {

        parseExtrasInternal(instance, savedInstanceState);

        ActivityProcessor<T> processor = (ActivityProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            processor.parseExtrasInternal(instance, savedInstanceState);
            processor = (ActivityProcessor<T>) processor.mSuperProcessor;
        }

    }

}
