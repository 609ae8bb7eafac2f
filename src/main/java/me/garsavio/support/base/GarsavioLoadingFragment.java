/*
 * Overlay that shows one of three states: loading, error or empty. Each state shows the fragment,
 * then sets the progress visibility, the hint text, a top icon and the click behaviour. Only the
 * error state with a RetryListener set becomes clickable. The default hints are read in onCreate.
 */
package me.garsavio.support.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.R;

@ContentView(idStr = "loading_view")
public class GarsavioLoadingFragment extends CYBaseClinicFragment {
	@ViewBinding(idStr = "loading_tip")
	TextView mLoadingHint;
	@ViewBinding(idStr = "loading_progress")
	View mLoadingProgress;
	private String mDefaultErrorHint;
	private String mDefaultEmptyHint;
	RetryListener mCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-message variants of showError and showEmpty use these, so before onCreate they
		// pass a null hint.
		mDefaultErrorHint = getString(R.string.default_network_error);
		mDefaultEmptyHint = getString(R.string.no_content);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	public void setCallback(RetryListener callback) {
		mCallback = callback;
	}

	@Override
	public void show() {
		try {
			// commitAllowingStateLoss lets this run after state is saved. Any exception, such as a
			// missing fragment manager, is swallowed and nothing changes.
			getFragmentManager().beginTransaction().show(this)
					.commitAllowingStateLoss();
		} catch (Exception e) {
		}
	}

	@Override
	public void hide() {
		try {
			getFragmentManager().beginTransaction().hide(this)
					.commitAllowingStateLoss();
		} catch (Exception e) {
		}
	}

	public void showLoading(String message) {
		show();
		mLoadingProgress.setVisibility(View.VISIBLE);
		mLoadingHint.setText(message);
		// Clears any icon that an earlier error or empty state left behind.
		mLoadingHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		// Drops any retry listener, so taps during loading do nothing.
		getView().setOnClickListener(null);
	}

	public void showLoading() {
		showLoading("");
	}

	public void showError(String message, int iconRes) {
		show();
		mLoadingProgress.setVisibility(View.GONE);
		mLoadingHint.setText(message);
		mLoadingHint.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
		// LoadingRetryClickListener is installed only when a RetryListener was set; otherwise the
		// view ignores taps.
		if (mCallback != null) {
			getView().setOnClickListener(new LoadingRetryClickListener(this));
		} else {
			getView().setOnClickListener(null);
		}
	}

	public void showError(String message) {
		showError(message, 0);
	}

	public void showError(int iconRes) {
		showError(mDefaultErrorHint, iconRes);
	}

	public void showError() {
		showError(mDefaultErrorHint);
	}

	/**
	 * With show false this only hides the fragment, and the message and icon are ignored.
	 */
	public void showEmpty(boolean show, String message, int iconRes) {
		if (show) {
			show();
			mLoadingProgress.setVisibility(View.GONE);
			mLoadingHint.setText(message);
			mLoadingHint.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0,
					0);
			getView().setOnClickListener(null);
		} else {
			hide();
		}
	}

	public void showEmpty(boolean show, String message) {
		showEmpty(show, message, 0);
	}

	public void showEmpty(boolean show, int iconRes) {
		showEmpty(show, mDefaultEmptyHint, iconRes);
	}

	public void showEmpty(boolean show) {
		showEmpty(show, mDefaultEmptyHint, 0);
	}

	public static interface RetryListener {
		public void onRetryClicked();
	}
}
