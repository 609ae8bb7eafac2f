/*
 * Applies the smoking answer from SmokeClickListener's dialog. Yes shows the count and years rows
 * and empties their text; no hides them but keeps their text. The label is written to smokeTV, and
 * habitPageUnsaved set, only when it differs from the text captured when the dialog opened.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.DialogInterface;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;

class SmokeChoiceListener implements DialogInterface.OnClickListener {

	final String selectedItem;
	final SmokeClickListener listener;

	SmokeChoiceListener(SmokeClickListener listener, String selectedItem) {
		this.listener = listener;
		this.selectedItem = selectedItem;
	}
		
	public void onClick(DialogInterface dialog, int which) {
		String result = "";

		switch (which) {
			case 0:
				// This runs before the change check, so choosing yes again still empties the count
				// and years fields.
				result = this.listener.activity.getResources().getString(R.string.yes);
				this.listener.fragment.smokeCntDivider.setVisibility(View.VISIBLE);
				this.listener.fragment.smokeCntLayout.setVisibility(View.VISIBLE);
				this.listener.fragment.smokeYearsDivider.setVisibility(View.VISIBLE);
				this.listener.fragment.smokeYearsLayout.setVisibility(View.VISIBLE);
				
				// 将控件值清空
				this.listener.fragment.smokeCntTV.setText("");
				this.listener.fragment.smokeYearsTV.setText("");
				break;
			case 1:
				result = this.listener.activity.getResources().getString(R.string.no);
				this.listener.fragment.smokeCntDivider.setVisibility(View.GONE);
				this.listener.fragment.smokeCntLayout.setVisibility(View.GONE);
				this.listener.fragment.smokeYearsDivider.setVisibility(View.GONE);
				this.listener.fragment.smokeYearsLayout.setVisibility(View.GONE);
				break;
		}

		if (!this.selectedItem.equals(result)) {
			this.listener.fragment.smokeTV.setText(result);
			this.listener.fragment.habitPageUnsaved = true;
		}

	}
}
