/*
 * Shows either the clinic service rule or the clinic service protocol as an expandable list,
 * chosen by mType from extra "b1". On every resume it shows a loading dialog and asks
 * ClinicDataManager for the text, with this activity as the callback. onGetRemoteDataFinish
 * dismisses the dialog, shows a tappable error placeholder on failure, and otherwise parses the
 * JSON object under the key for the action. It then places the object's entries by their numeric
 * key prefix into an ExpandableSettingsAdapter.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.template.ClinicDataManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(id = R.layout.activity_expandable_list)
public class ClinicProtocolRuleActivity extends CYBaseCompatActivity implements BaseRequestListener.ResponseCallback {

	public static final int CLINIC_PROTOCOL_TYPE = 1;
	public static final int CLINIC_RULE_TYPE = 0;
	@ViewBinding(id = R.id.expandable_list)
	protected ExpandableListView mListView;
	@IntentArgs(key = "b1")
	protected int mType = 0;

	/**
	 * The value under key is itself a JSON text, and it is parsed into an object. The method
	 * returns null if data is not a JSONObject, if the key is absent, or if parsing fails.
	 */
	private JSONObject getRuleOrProtocolData(Object data, String key) {
		JSONObject res = null;
		if ((data != null) && ((data instanceof JSONObject))) {
			JSONObject dataJson = (JSONObject) data;
			if (dataJson.has(key)) {
				try {
					return NBSJSONObjectInstrumentation.init(dataJson.getString(key));
				} catch (JSONException ex) {
					ex.printStackTrace();
					return res;
				}
			}
		}
		return res;
	}

	protected void onResume() {
		super.onResume();
		// Data is reloaded on each resume, not only on creation. The group indicator arrow is
		// removed before the list is filled.
		mListView.setGroupIndicator(null);
		loadData();
	}

	protected void onTitleChanged(CharSequence paramCharSequence, int paramInt) {
		getCYClinicActionBar().setTitle(getString(R.string.my_clinic_rule));
	}

	final void loadData() {

		ClinicDataManager instance = ClinicDataManager.sharedInstance();
		showDialog(R.string.loading_hint, "loading");

		switch(mType) {
			// A value of 0 asks for the rule text and a value of 1 asks for the protocol text.
			case CLINIC_RULE_TYPE:
				instance.getClinicRuleString(this, this);
				break;
			case CLINIC_PROTOCOL_TYPE:
				instance.getClinicProtocolString(this, this);
				break;
			default:
				break;
		}

	}

	private void showError() {
		findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
		findViewById(R.id.loading_progress).setVisibility(View.GONE);
		((TextView)findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));
		// Tapping the placeholder hands the retry to ClinicProtocolReloadListener.
		findViewById(R.id.empty_view).setOnClickListener(new ClinicProtocolReloadListener(this));
	}

	@Override
	public void onGetRemoteDataFinish(int paramInt, Object data, Exception paramException) {
		this.dismissDialog("loading");
		if (paramException != null) {
			showError();
			return;
		}

		JSONObject ruleOrProtocolData;
		// Action 100 reads the rule key and action 102 reads the protocol key. Any other action
		// yields null, so nothing is shown.
		switch (paramInt) {
		case 100:
			ruleOrProtocolData = getRuleOrProtocolData(data, "clinic_service_rule");
			break;
		case 102:
			ruleOrProtocolData = getRuleOrProtocolData(data, "clinic_service_protocol");
			break;
		default:
			ruleOrProtocolData = null;
			break;
		}

        // A missing or unparseable object leaves the list unchanged; the loading dialog has
        // already been dismissed.
        if (null == ruleOrProtocolData) {
            return;
        }

        ExpandableSettingsAdapter adapter = new ExpandableSettingsAdapter(this);

        Iterator<String> keys = ruleOrProtocolData.keys();
        List<String> keys_sorted = new ArrayList<String>(10);
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        // One empty placeholder pair is added per key, so that each set by index below has a slot.
        // The keys are only collected here, in the order the JSON object returns them.
        for (; keys.hasNext(); values.add(new BasicNameValuePair("", "")))
            keys_sorted.add(keys.next());

        // each key starts with a two-digit, 1-based position followed by the item title
        Iterator<String> iterator = keys_sorted.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            try {
                // For example, "02Fees" gives idx 1, with "Fees" as the title and the key's string
                // as the body. A non-numeric prefix throws and is skipped, and an out-of-range
                // index is ignored. When two keys share a prefix, the later one overwrites the
                // earlier.
                int idx = Integer.parseInt(key.substring(0, 2)) - 1;
                if (idx < keys_sorted.size() && idx >= 0)
                    values.set(idx, new BasicNameValuePair(key.substring(2), ruleOrProtocolData.getString(key)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Slots that no key filled stay as empty ("", "") pairs in the adapter.
        adapter.setDataItems(values);
        mListView.setAdapter(adapter);
	}
}
