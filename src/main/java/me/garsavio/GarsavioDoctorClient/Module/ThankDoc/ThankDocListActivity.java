/*
 * Hosts the thanks-letter list inside the fragment wrapper. createFragment ignores the class it is
 * asked for and always builds ThankDocListFragment. onContentViewSet inflates the shared title bar
 * into the wrapper's header, and onContinueCreate then looks up that bar's center text to show the
 * thanks-letter title.
 */
package me.garsavio.GarsavioDoctorClient.Module.ThankDoc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * 感谢信列表页activity
 */
public class ThankDocListActivity extends FragmentWraperActivity30 {

    @Override
    protected Fragment createFragment(Class<? extends Fragment> fragmentClass) {
        return super.createFragment(ThankDocListFragment.class);
    }

    @Override
    protected void onContentViewSet() {
        super.onContentViewSet();
        // title
        getLayoutInflater().inflate(R.layout.view_title_bar,
                (ViewGroup) findViewById(R.id.fragment_wraper_linearlayout_header), true);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // This lookup finds the view only if the title bar was already inflated in
        // onContentViewSet.
        TextView titleView = (TextView) findViewById(R.id.title_center_text);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.user_center_thank_doc);
    }
}
