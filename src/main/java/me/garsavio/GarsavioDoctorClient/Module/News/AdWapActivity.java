/*
 * A NewsDetailActivity whose share link is the page's own mUrl, ignoring the title, and whose
 * share type is "ad".
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

/**
 * 广告
 */
public class AdWapActivity extends NewsDetailActivity {

    @Override
    protected String getShareURL(String title) {
        return mUrl;
    }

    @Override
    protected String getShareType() {
        return "ad";
    }
}
