/*
 * Web view activity that turns off its web view's interception, asks before leaving on back, and
 * sends a local broadcast each time it finishes.
 */
package me.garsavio.qa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.widget.QuitAlertDialogFragment;

public class SolutionWebViewActivity extends CommonWebViewActivity40 {
	
	Handler mHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWebViewFragment().getWebView().setNeedIntercept(false);
	}
	
	@Override
	public void finish() {
		super.finish();
		
		// send a broadcast to RefreshProblemPage
		Intent i = new Intent("me.garsavio.RefreshProblemPage");
		// Sent after super.finish() on every finish path, including the quit dialog's, so any
		// receiver registered for this action hears of it.
		LocalBroadcastManager.getInstance(this).sendBroadcast(i);
	}
	
	@Override
    protected void onDestroy() {
		// Drops any pending posts on mHandler before teardown, so none of them runs after
		// destruction.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
        // Back never leaves directly; SolutionQuitClickListener acts on the dialog's button press.
        showQuitDialog();
    }
	
    private void showQuitDialog() {
        QuitAlertDialogFragment fragment = new QuitAlertDialogFragment();
        fragment.setMessage("确定要退出编辑？")
                .setButtons("确认退出", "取消")
                .setCanceledOnTouchOutside(true)
                .setOnButtonClickListener(new SolutionQuitClickListener(this, fragment));
        this.showDialog(fragment, "");
    }
}
