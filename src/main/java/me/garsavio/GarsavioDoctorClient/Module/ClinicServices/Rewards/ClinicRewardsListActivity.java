/*
 * Hosts the open reward list with a title bar in the wrapper's header. The center shows the reward
 * title string, and the right button, labelled "认领记录", opens the claim history through
 * OpenHistoryClickListener. The content is always a ClinicRewardsListFragment.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;
import me.garsavio.GarsavioDoctorClient.R;

public class ClinicRewardsListActivity extends FragmentWraperActivity30 {

    @Override
    protected void onContentViewSet() {
        super.onContentViewSet();
        // attachToRoot is true, so the bar is added inside the header container.
        getLayoutInflater().inflate(R.layout.view_title_bar, (ViewGroup)findViewById(R.id.fragment_wraper_linearlayout_header), true);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        TextView centerTitle = (TextView)this.findViewById(R.id.title_center_text);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText(this.getString(R.string.clinic_reward_title));

        // The right layout and the button are each made visible, because a visible child stays
        // hidden while its parent is gone.
        View rightLayout = this.findViewById(R.id.title_right_layout);
        rightLayout.setVisibility(View.VISIBLE);
        TextView rightButton = (TextView)this.findViewById(R.id.title_right_btn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("认领记录");
        rightButton.setOnClickListener(new OpenHistoryClickListener(this));
    }

    @Override
    protected Fragment createFragment(Class<? extends Fragment> cls) {
        return super.createFragment(ClinicRewardsListFragment.class);
    }
}
