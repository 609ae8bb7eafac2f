/*
 * Runs under Robolectric against the app's real player_view layout. PlayerActivity and Holder
 * carry the binding annotations. The Chain classes pair with hand-written processors, where the
 * subclass's processor is empty and the base one declares the action. Each test builds its target,
 * acts through real views or a local broadcast, and asserts on the fields the bound code sets.
 */
package me.garsavio.G7Annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.garsavio.G7Annotation.Activities.G7Activity;
import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.G7Annotation.Utils.ViewBinder;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.foundation.utils.IntentEx;

/**
 * Classes without a $$Processor are bound by reflection: layout, views by id and by id name,
 * click methods, intent arguments (converted between number types, default kept when missing).
 * A fragment or activity whose own $$Processor declares no actions still hears its super processor's ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBinderTest {

    /**
     * Mixes the id and idStr forms so that both lookup paths are used. The player_view layout must
     * contain state_hint and finish_play.
     */
    @ContentView(idStr = "player_view")
    public static class PlayerActivity extends G7Activity {
        @ViewBinding(id = R.id.state_hint)
        private TextView mHint;
        @ViewBinding(idStr = "finish_play")
        private Button mFinish;
        /**
         * The default of 7 is overwritten by the test's long extra of 3, which checks the
         * conversion between number types.
         */
        @IntentArgs(key = "count")
        private int mCount = 7;
        /**
         * No extra with this key is sent, so the initializer's value must survive binding.
         */
        @IntentArgs(key = "missing")
        private String mMissing = "kept";
        int clicks;

        /**
         * Private, so the binder has to reach a non-public method.
         */
        @ClickResponder(idStr = "finish_play")
        private void onFinish(View view) {
            clicks++;
        }
    }

    /**
     * A plain object rather than a view or fragment, bound against a view that is passed in
     * explicitly.
     */
    static class Holder {
        @ViewBinding(idStr = "state_hint")
        TextView hint;
        /**
         * Set by onClick to the view the binder passes in, so the test can check that it is the
         * finish_play button.
         */
        View clicked;

        @ClickResponder(id = R.id.finish_play)
        void onClick(View view) {
            clicked = view;
        }
    }

    public static class ChainBaseFragment extends G7Fragment {
        int received;
    }

    public static class ChainFragment extends ChainBaseFragment {
    }

    @Test
    public void fragmentGetsBroadcastsTaggedForItWhenOnlyItsSuperProcessorDeclaresActions() {
        // setup drives the host activity to resumed, so the fragment joins a live activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChainFragment fragment = new ChainFragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "chain").commit();
        // Runs the commit now, so the fragment is attached before the broadcast is sent.
        host.getSupportFragmentManager().executePendingTransactions();

        // Tagged with ChainFragment's class name, which matches the category the processor adds
        // from the instance's runtime class.
        new IntentEx("chain_action").addCategories(ChainFragment.class).localBroadcast(host);
        // Drains the main looper so any posted delivery runs before the check.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one delivery is expected, even though the walk passes through two processors;
        // only the base processor counts.
        assertEquals(1, fragment.received);
    }

    public static class ChainBaseActivity extends G7Activity {
        int received;
    }

    public static class ChainActivity extends ChainBaseActivity {
    }

    @Test
    public void activityGetsBroadcastsTaggedForItWhenOnlyItsSuperProcessorDeclaresActions() {
        ChainActivity activity = Robolectric.buildActivity(ChainActivity.class).setup().get();

        new IntentEx("chain_action").addCategories(ChainActivity.class).localBroadcast(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.received);
    }

    @Test
    public void activityIsBoundByReflection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        // A long extra for an int field, which the binder must narrow to 3.
        intent.putExtra("count", 3L);
        // Only create runs, and the assertions show that layout, views, clicks and extras are all
        // bound by then.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).create().get();

        assertSame(activity.findViewById(R.id.state_hint), activity.mHint);
        assertSame(activity.findViewById(R.id.finish_play), activity.mFinish);
        assertEquals(3, activity.mCount);
        assertEquals("kept", activity.mMissing);
        activity.mFinish.performClick();
        assertEquals(1, activity.clicks);
    }

    @Test
    public void holderIsBoundFromItsView() {
        // Inflated with no parent and outside any activity, so only the explicit bind calls below
        // attach the holder.
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.player_view, null);
        Holder holder = new Holder();

        ViewBinder.bindView(view, holder);
        // Views and clicks are bound by separate calls, and each call is needed for its own
        // assertion.
        ViewBinder.bindClicks(view, holder);

        assertNotNull(holder.hint);
        view.findViewById(R.id.finish_play).performClick();
        assertSame(view.findViewById(R.id.finish_play), holder.clicked);
    }
}
