/*
 * Handles a tap on a news list row. It builds NewsDetailActivity's extras from the tapped NewsItem
 * and starts that screen, from the fragment when one was given and from the activity otherwise.
 * Rows that are not NewsItem do nothing.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;

/**
 * Opens the tapped news page (/api/news/<id>/wap/) with the extras NewsDetailActivity reads.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final Context mContext;
    private final Fragment mFragment;

    ItemClickListener(DoctorNewsActivity activity) {
        mContext = activity;
        mFragment = null;
    }

    ItemClickListener(UserNewsFragment fragment) {
        mContext = null;
        mFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Header rows and null items are skipped.
        if (!(item instanceof NewsItem)) {
            return;
        }
        NewsItem news = (NewsItem) item;
        // The extras are key and value pairs. For id 42, "c2" carries "/api/news/42/wap/", "b0"
        // carries 42, and "c7" carries showComment.
        Object[] extras = new Object[] {"b0", news.id, "b1", 2, "c7", news.showComment,
                "c3", "\u770b\u70b9", "c2", String.format("/api/news/%s/wap/", news.id),
                "c5", news.image, "c6", news.miniImg, "c4", news.title};
        // Exactly one of the two fields is set, according to the constructor used.
        if (mFragment != null) {
            NV.o(mFragment, NewsDetailActivity.class, extras);
        } else {
            NV.o(mContext, NewsDetailActivity.class, extras);
        }
    }
}
