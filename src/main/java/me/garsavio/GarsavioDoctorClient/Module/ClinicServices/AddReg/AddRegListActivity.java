/*
 * Activity registered under the add_reg/list URL that hosts AddRegListFragment. It adds a title
 * bar with a centred title above the fragment.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityMarker
@ActivityUrl(url = "garsavio://cloud_clinic/add_reg/list")
public class AddRegListActivity extends FragmentWraperActivity30 {
    @Override
    protected Fragment createFragment(Class<? extends Fragment> classFragment) {
        return super.createFragment(AddRegListFragment.class);
    }
    @Override
    protected void onContentViewSet() {
        super.onContentViewSet();

        // Inflates the title bar into the header container once the content view exists. Attaching
        // it immediately (true) makes its views findable by id.
        getLayoutInflater()
                .inflate(R.layout.view_title_bar,
                        (ViewGroup) findViewById(R.id.fragment_wraper_linearlayout_header), true);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // The title view comes from the bar inflated in onContentViewSet, so that step must have
        // run before this one.
        TextView textView = (TextView) findViewById(R.id.title_center_text);
        textView.setVisibility(View.VISIBLE);
        textView.setText("加号申请");
    }
}
