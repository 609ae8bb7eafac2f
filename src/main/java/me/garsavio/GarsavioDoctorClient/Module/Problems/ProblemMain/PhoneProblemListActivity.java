/*
 * Hosts PhoneProblemListFragment under a title bar titled 电话咨询, with a right-hand button labelled
 * 接诊时间. The title bar is inflated into the header once the content view is set. Only after that
 * are its title and button views looked up and shown.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * 电话咨询的问题列表。
 */
public class PhoneProblemListActivity extends FragmentWraperActivity30 {

	@Override
	protected Fragment createFragment(Class<? extends Fragment> clazz) {
		// The requested class is ignored; this screen always shows the phone problem fragment.
		return super.createFragment(PhoneProblemListFragment.class);
	}

	@Override
	protected void onContentViewSet() {
		super.onContentViewSet();

		ViewGroup layout = (ViewGroup) this
				.findViewById(R.id.fragment_wraper_linearlayout_header);
		getLayoutInflater().inflate(R.layout.view_title_bar, layout, true);
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);

		TextView title = (TextView) this.findViewById(R.id.title_center_text);
		title.setVisibility(View.VISIBLE);
		title.setText("电话咨询");

		// The right layout is made visible as well as the button, since a visible button inside a
		// hidden parent would not show.
		findViewById(R.id.title_right_layout).setVisibility(View.VISIBLE);

		Button rightButton = (Button) this.findViewById(R.id.title_right_btn);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("接诊时间");
		rightButton.setOnClickListener(new TitleRightClickListener(this));
	}
}
