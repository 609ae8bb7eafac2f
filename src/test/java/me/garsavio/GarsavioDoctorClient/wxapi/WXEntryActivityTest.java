/*
 * Drives WXEntryActivity the way the WeChat SDK would, with intents carrying WXAPIFactory extras.
 * A type-4 intent carries a card's ext info JSON and should open the news page, or toast a
 * missing-data message when the card lacks its id. A type-2 intent carries a share result code and
 * should show the matching toast or none at all. Each helper builds and sets up a fresh activity,
 * so every call is independent of the last.
 */
package me.garsavio.GarsavioDoctorClient.wxapi;

import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.Module.News.NewsDetailActivity;
import me.garsavio.GarsavioDoctorClient.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's calls into the app: a shared news card tapped in WeChat opens the news page; answers show their toast. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void newsCardFromWeixinOpensTheNewsPage() {
        // A complete news card with id 12 and show_comment "1".
        WXEntryActivity entry = show("{\"type\":\"news\",\"id\":12,\"image\":\"i\",\"mini_img\":\"m\",\"show_comment\":\"1\"}");
        Intent news = shadowOf(entry).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        // The card's id 12 ends up in the news page's path extra c2.
        assertEquals("/api/news/12/wap/", news.getStringExtra("c2"));
        assertEquals(true, news.getBooleanExtra("c7", false));

        // A card without its id can't be opened: the app says the data is missing.
        WXEntryActivity bad = show("{\"type\":\"news\",\"image\":\"i\"}");
        // With no id, no activity is started, and only the missing-data toast is shown.
        assertNull(shadowOf(bad).getNextStartedActivity());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.weixin_share_miss_data),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAnswersShowTheirResult() {
        // Result code -4 shows the share-denied text.
        answer(-4);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.weixin_share_deny), ShadowToast.getTextOfLatestToast());
        // Resets the latest toast so the next check can tell whether code -2 showed anything at
        // all.
        ShadowToast.reset();
        answer(-2);
        assertNull("a cancelled share says nothing", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds, creates and resumes a WXEntryActivity for a card with the given ext info, using the
     * same type and title every time.
     */
    private static WXEntryActivity show(String extInfo) {
        return Robolectric.buildActivity(WXEntryActivity.class, new Intent()
                .putExtra(WXAPIFactory.KEY_TYPE, 4).putExtra(WXAPIFactory.KEY_TITLE, "看点")
                .putExtra(WXAPIFactory.KEY_EXT_INFO, extInfo)).setup().get();
    }

    /**
     * Delivers one share result code; the activity itself is not needed afterwards, only the toast
     * it leaves.
     */
    private static void answer(int errCode) {
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()
                .putExtra(WXAPIFactory.KEY_TYPE, 2).putExtra(WXAPIFactory.KEY_ERR_CODE, errCode)).setup();
    }
}
