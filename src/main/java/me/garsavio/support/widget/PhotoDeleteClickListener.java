/*
 * Click handler for the viewer's delete icon. It reports the click to NBSEventTrace and builds an
 * AlertDialogFragment with a fixed title, message and OK/cancel buttons. It then wires
 * DeleteConfirmListener to the buttons and shows the dialog under the tag "delete".
 */
package me.garsavio.support.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.R;

class PhotoDeleteClickListener implements View.OnClickListener {
	final ViewPhotoPagerActivity activity;

	PhotoDeleteClickListener(ViewPhotoPagerActivity act) {
		activity = act;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AlertDialogFragment dialog = new AlertDialogFragment().setTitle("删除图片").setMessage("您确定要删除这张照片么？").setButtons(activity.getString(R.string.ok), activity.getString(R.string.cancel));
		dialog.setOnButtonClickListener(new DeleteConfirmListener(this));
		activity.showDialog(dialog, "delete");
	}
}
