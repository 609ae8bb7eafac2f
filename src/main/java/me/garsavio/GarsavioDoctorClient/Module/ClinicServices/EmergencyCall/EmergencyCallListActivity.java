package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall;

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
@ActivityUrl(url = "garsavio://problem/emergency/list")
public class EmergencyCallListActivity extends FragmentWraperActivity30 {
    public EmergencyCallListActivity() {
        super();
    }

    @Override
    protected void onContentViewSet() {
        super.onContentViewSet();
        // attachToRoot is true, so the bar is added straight into the header container.
        getLayoutInflater().inflate(R.layout.view_title_bar, (ViewGroup) findViewById(R.id.fragment_wraper_linearlayout_header), true);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        TextView tv = (TextView) findViewById(R.id.title_center_text);
        tv.setVisibility(View.VISIBLE);
        tv.setText("快捷电话通话记录");
    }

    @Override
    protected Fragment createFragment(Class<? extends Fragment> fragmentClass) {
        return super.createFragment(EmergencyCallListFragment.class);
    }
}
