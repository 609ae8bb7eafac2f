/*
 * Shows one conference in tabs, switching between a scrolling text pane and a status-controlled
 * list. mType picks the content: types 0, 1 and 3 show fields of conferenceDetail as text, type 2
 * lists guestArray and type 4 lists hotelArray. reloadView shows cached data when it has some and
 * otherwise calls loadData, which sends a ConferenceOperation for the current type with a
 * ConferenceDetailListener bound to that type. loadData also runs on every resume. Tab, register
 * and route clicks go through small listener classes that receive this activity.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.foundation.base.ListViewStatusController.ListStatus;
import me.garsavio.Common.Widget.NavigationBar;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;

@ContentView(id = R.layout.conference_view)
public class ConferenceActivity extends CYDoctorNetworkActivity {

	/**
	 * Tab button ids in display order; the first one is highlighted and selected during creation.
	 */
	static final int[] TAB_BUTTON_IDS = {
			R.id.conference_desc, R.id.conference_schedule, R.id.conference_guest, R.id.conference_route, R.id.conference_hotel
	};

	/**
	 * Conference id taken from the intent argument "ca"; it stays -1 when that argument is absent.
	 */
	@IntentArgs(key = "ca")
	int conferenceId = -1;

	/**
	 * reloadView handles only the values 0 to 4; any other value just hides the register panel and
	 * the right button.
	 */
	int mType = 0;

	/**
	 * A null cache means "not loaded yet", which makes reloadView call loadData for that type.
	 */
	ConferenceOperation.ConferenceDetail conferenceDetail = null;
	ArrayList<ConferenceOperation.ConferenceItem> guestArray = null;
	ArrayList<ConferenceOperation.ConferenceItem> hotelArray = null;

	protected ListViewStatusController commonListView;
	protected NavigationBar navigationBar;
	Button register;
	private TextView text;
	private ConferenceDetailListAdapter adapter = null;
	private View scroll;
	private View registerPanel;

	private View.OnClickListener tabButtonListener = new TabButtonListener(this);
	private View.OnClickListener registerButtonListener = new RegisterButtonListener(this);

	private void createAdapter() {
		if (adapter == null) {
			adapter = new ConferenceDetailListAdapter(this);
		}
	}

	private void loadData() {
		// The type is captured when the request is sent, so the listener knows which tab the
		// result belongs to even if mType changes before the reply arrives.
		int currentType = mType;
		navigationBar.setRightButtonEnabled(true);
		showLoading(true);

		ConferenceOperation operation = new ConferenceOperation(this.conferenceId, currentType, new ConferenceDetailListener(this, currentType));
		operation.sendOperation(getScheduler());
	}

	final void reloadView() {
		registerPanel.setVisibility(View.GONE);
		navigationBar.setRightButtonVisibility(View.GONE);

		switch (mType) {
		case 0:
		case 1:
		case 3:
			if (this.conferenceDetail == null) {
				this.loadData();
			} else {
				showTextView();
			}
			break;
		case 2:
			if (this.guestArray == null) {
				this.loadData();
			} else {
				showListView(this.guestArray);
			}
			break;
		case 4:
			if (this.hotelArray == null) {
				this.loadData();
			} else {
				showListView(this.hotelArray);
			}
			break;
		}
	}

	final void showError() {
		scroll.setVisibility(View.GONE);
		findViewById(R.id.list).setVisibility(View.VISIBLE);
		commonListView.getListView().setVisibility(View.VISIBLE);
		// Swaps the text pane for the list and shows the load-failed status in it.
		commonListView.setStatus(ListStatus.ERROR, R.string.general_load_list_failed);
		text.setVisibility(View.GONE);
	}

	private void showListView(ArrayList<ConferenceOperation.ConferenceItem> array) {
		registerPanel.setVisibility(View.GONE);
		findViewById(R.id.list).setVisibility(View.VISIBLE);
		scroll.setVisibility(View.GONE);
		showLoading(false);
		text.setVisibility(View.GONE);
		commonListView.getListView().setVisibility(View.VISIBLE);

		this.createAdapter();

		commonListView.getListView().setAdapter(adapter);
		// Refills the adapter as a single group with an empty title.
		adapter.clear();
		adapter.addGroup("", array);
		adapter.notifyDataSetChanged();

		if (adapter.getCount() > 0) {
			commonListView.setStatus(ListStatus.IDLE);
		} else {
			// An empty list shows the hotel hint for type 4 and the experts hint for any other
			// type.
			int id = (this.mType == 4 ? R.string.conference_hotel_empty_hint : R.string.conference_experts_empty_hint);
			commonListView.setStatus(ListStatus.EMPTY, id);
		}
	}

	private void showLoading(boolean show) {
		scroll.setVisibility(View.GONE);
		// The status is always set to LOADING; passing false only hides the list view, so callers
		// set the final status or visibility afterwards.
		commonListView.setStatus(ListStatus.LOADING, R.string.loading_hint);
		commonListView.getListView().setVisibility(show ? View.VISIBLE : View.GONE);
		text.setVisibility(View.GONE);
	}

	private void showTextView() {
		// The register panel is shown only on type 0.
		registerPanel.setVisibility(this.mType == 0 ? View.VISIBLE : View.GONE);
		findViewById(R.id.list).setVisibility(View.GONE);
		this.showLoading(false);
		scroll.setVisibility(View.VISIBLE);
		text.setVisibility(View.VISIBLE);
		commonListView.getListView().setVisibility(View.GONE);

		switch (this.mType) {
		case 0:
			// The button label depends on isSignup.
			this.register.setText(this.conferenceDetail.isSignup ? "取消报名" : "报名参加");
			this.text.setText(this.conferenceDetail.info1 + "\n" + this.conferenceDetail.info2);
			break;
		case 1:
			this.text.setText(this.conferenceDetail.schedule);
			break;
		case 3:
			navigationBar.setRightButtonVisibility(View.VISIBLE);
			// The route button appears only for type 3 and is hidden again by reloadView.
			navigationBar.setRightButton("路线", new RouteClickListener(this));
			this.text.setText(this.conferenceDetail.address);
			break;
		}
	}

	final void updateItem(ConferenceOperation.ConferenceDetail detail) {
		this.conferenceDetail = detail;
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);

		navigationBar = new NavigationBar(this);
		// The setup below uses commonListView without a null check, so the layout must contain
		// R.id.list_view.
		if(findViewById(R.id.list_view) != null){
			commonListView = new ListViewStatusController(this, this);
		}
		navigationBar.setTitle("会议详情");

		register = (Button) findViewById(R.id.register);
		register.setOnClickListener(registerButtonListener);
		text = (TextView) findViewById(R.id.text);
		registerPanel = findViewById(R.id.register_field);

		this.commonListView.getListView().setDividerHeight(1);
		this.commonListView.getListView().setRefreshEnabled(false);
		this.commonListView.getListView().setLoadMoreEnabled(false);

		for (int btnId : TAB_BUTTON_IDS) {
			findViewById(btnId).setOnClickListener(tabButtonListener);
		}
		this.scroll = findViewById(R.id.scroll);
		((TextView) findViewById(TAB_BUTTON_IDS[0])).setTextColor(0xffffffff);
		findViewById(TAB_BUTTON_IDS[0]).setSelected(true);
	}

	@Override
	protected void onContinueResume() {
		super.onContinueResume();
		// Reloads the current type on every resume, even when cached data exists.
		this.loadData();
	}

	@Override
	public void retryLoadingList() {
		// A retry goes through reloadView, which sends a new request only when the current type's
		// cache is still null.
		this.reloadView();
	}
}
