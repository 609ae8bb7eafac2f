/*
 * Screen that shows the doctor's current personal volunteer setting. onCreate fetches it with
 * VolunteerInfoRequest, handled by ShowVolunteerRequestCallback, and updateView fills in the date
 * line and the totals. The update button opens the setting screen in modify mode, passing mDetail
 * as "arg_data", and closes this screen.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id= R.layout.activity_volunteer_show)
public class PersonalVolunteerShowActivity extends CYBaseCompatActivity {

	@ViewBinding(id=R.id.personal_volunteer_show_begin_or_end_time)
	TextView mPersonalVolunteerTime;

	@ViewBinding(id=R.id.personal_volunteer_show_count_text)
	TextView mPersonalVolunteerCount;

	@ViewBinding(id=R.id.personal_volunteer_show_remainder_text)
	TextView mPersonalVolunteerRemainderCount;

	@ViewBinding(id=R.id.personal_volunteer_show_update_button)
	Button mUpdatePersonalVolunteer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(getString(R.string.personal_volunteer_opened_title));

		getPersonalVolunteerDetail();
	}

	private void getPersonalVolunteerDetail() {

		ShowVolunteerRequestCallback callback = new ShowVolunteerRequestCallback(
				this, this);
		VolunteerInfoRequest request = new VolunteerInfoRequest(
				UserSession.getDocId(), callback);
		getScheduler().sendBlockOperation(this, request,
				getString(R.string.loading_hint));
	}

	/**
	 * Info handed to the setting screen as "arg_data" when the update button is pressed.
	 */
	VolunteerInfo mDetail = null;

	final void updateView(VolunteerInfo detail) {
		// For waiting status, diffDays counts days until the start. 1 reads "starts tomorrow", 2
		// reads "starts the day after tomorrow", and otherwise the number is used, so "5" gives
		// "将于5天后开始".
		if (VolunteerInfo.STATUS_WAITING.equals(detail.status)) {
			String second = null;
			// Integer.parseInt throws NumberFormatException if diffDays is null or not a whole
			// number.
			switch(Integer.parseInt(detail.diffDays)) {
			case 1:
				second = "将于明天开始";
				break;
			case 2:
				second = "将于后天开始";
				break;
			default:
				second = "将于" + detail.diffDays + "天后开始";
				break;
			}
			mPersonalVolunteerTime.setText(detail.dateForShow + "  " + second);
		} else if (VolunteerInfo.STATUS_IN.equals(detail.status)) {
			String second = null;
			switch (Integer.parseInt(detail.diffDays)) {
			case 1:
				second = "将于明天结束";
				break;
			case 2:
				second = "将于后天结束";
				break;
			default:
				second = "还有" + detail.diffDays + "天结束";
				break;
			}
			mPersonalVolunteerTime.setText(detail.dateForShow + "  " + second);
		}

		// total and left are shown as sent by the server, with "次" appended.
		mPersonalVolunteerCount.setText(detail.total + "次");
		mPersonalVolunteerRemainderCount.setText(detail.left + "次");
	}

	@ClickResponder(id=R.id.personal_volunteer_show_update_button)
	void toSetPersonalVolunteerActivity(View target) {
		NV.o(this, PersonalVolunteerSettingActivity.class, "arg_data", mDetail, "arg_modify", Boolean.valueOf(true));
		finish();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key-down finishes the screen, and the event is still passed on to the superclass
		// afterwards.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
