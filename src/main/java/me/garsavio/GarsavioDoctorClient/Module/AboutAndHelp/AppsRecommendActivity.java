/*
 * Lists recommended apps from /api/recommend_apps/doc_client_android as RecommendApp items.
 * AppsRecommendListAdapter draws the rows, and AppItemClickListener handles taps. Refresh and
 * load-more are both turned off, and the empty hint is recommended_app_empty_hint.
 */
package me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp;

import android.os.Bundle;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.Common.Base.CommonListActivity;
import me.garsavio.Common.Network.WebOperation.OperationResponse;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityUrl(url = "garsavio://my.clinic/apps/")
public class AppsRecommendActivity extends CommonListActivity<RecommendApp> {
    @Override
    protected boolean updateListUI(Object responseObj) {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected OperationResponse parseResponseString(String retString, Object tag) {
        return null;
    }

    @Override
    protected Class<?> getObjectClazz(Object tag) {
        return RecommendApp.class;
    }

    @Override
    protected String getURL(boolean updateData, Object tag) {
        return "/api/recommend_apps/doc_client_android";
    }

    @Override
    protected int getEmptyStringId(Object tag) {
        return R.string.recommended_app_empty_hint;
    }

    @Override
    protected int getCacheDuration(Object tag) {
        return 86400;
    }

    @Override
    protected boolean isSameItem(Object tag, RecommendApp t) {
        // Returns false for every pair, so no item ever matches another.
        return false;
    }

    @Override
    protected LoadMoreGroupedAdapter<RecommendApp> createAdapter(Object tag) {
        // A new adapter is built with this activity as its context.
        AppsRecommendListAdapter adapter = new AppsRecommendListAdapter(this);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getItemClickListener() {
        return new AppItemClickListener(this);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getNavigationBar().setTitle(getString(R.string.softwares));
    }
}
