/*
 * Hosts the claim history list. A title bar goes into the wrapper's header with a fixed center
 * title, and the content is always a ClinicRewardHistoryListFragment.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;
import me.garsavio.GarsavioDoctorClient.R;

public class ClinicRewardHistoryListActivity extends FragmentWraperActivity30 {

    @Override
    protected void onContentViewSet() {
        super.onContentViewSet();
        // attachToRoot is true, so the bar lands directly in the header container where
        // onContinueCreate looks up the title view.
        getLayoutInflater().inflate(R.layout.view_title_bar, (ViewGroup)findViewById(R.id.fragment_wraper_linearlayout_header), true);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        TextView centerTitle = (TextView)this.findViewById(R.id.title_center_text);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("悬赏求助认领记录");
    }

    @Override
    protected Fragment createFragment(Class<? extends Fragment> cls) {
        return super.createFragment(ClinicRewardHistoryListFragment.class);
    }
}
