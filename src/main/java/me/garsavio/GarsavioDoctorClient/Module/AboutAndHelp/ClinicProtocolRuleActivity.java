package me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.GarsavioDoctorClient.Base.RemoteDataLoader;
import me.garsavio.GarsavioDoctorClient.Global.AppGlobal;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/*
*
* 诊所规则与服务协议模块
*/
@ContentView(id = R.layout.activity_expandable_list)
public class ClinicProtocolRuleActivity extends me.garsavio.Common.Base.CYDoctorNetworkActivity implements RemoteDataLoader.RemoteDataListener {
    public static final int CLINIC_RULE_TYPE = 0;
    public static final int CLINIC_PROTOCOL_TYPE = 1;

    @ViewBinding(id = R.id.expandable_list)
    private ExpandableListView mListView;

    @IntentArgs(key = "b1")
    private int mType = CLINIC_RULE_TYPE;

    /**
     * Returns the object held under groupKey, read as a string and parsed again, so the value may
     * be a nested object or a JSON string. Returns null when data is not a JSONObject, the key is
     * absent, or parsing fails.
     */
    private JSONObject getRuleOrProtocolData(Object data, String groupKey){
        JSONObject result = null;
        if (null != data && data instanceof JSONObject) {
            JSONObject jsonObj = (JSONObject) data;
            if (jsonObj.has(groupKey)) {
                try {
                    result = new JSONObject(jsonObj.getString(groupKey));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public void retryLoadingList() {

    }

    /**
     * The request depends on mType. Any other mType shows the loading dialog but sends no request.
     */
    final void loadData() {
        AppGlobal global = AppGlobal.sharedInstance();
        showDialog(R.string.loading_hint, "loading");
        switch (mType) {
            case CLINIC_RULE_TYPE:
                global.getClinicRuleString(this, this);
                break;
            case CLINIC_PROTOCOL_TYPE:
                global.getClinicProtocolString(this, this);
                break;
        }
    }

    private void showError() {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));
        findViewById(R.id.empty_view).setOnClickListener((new EmptyViewClickListener(this)));
    }

    @Override
    protected void onContinueResume() {
        super.onContinueResume();
        // Removes the default expand/collapse arrow from every group.
        mListView.setGroupIndicator(null);
        if(mType == CLINIC_RULE_TYPE){
            this.getNavigationBar().setTitle(this.getString(R.string.my_clinic_rule));
        }else{
            this.getNavigationBar().setTitle(this.getString(R.string.protocal_service));
        }

        // Runs on every resume, so the text is fetched again each time the screen returns to the
        // foreground.
        this.loadData();
    }

    @Override
    public void onGetRemoteDataFinish(int purpose, Object rawData, Exception exception) {
        JSONObject dataObj = null;
        // The dialog is closed before any branch returns, so it never stays up on error or on an
        // unknown purpose.
        dismissDialog("loading");
        if(null != exception){
            showError();
            return ;
        }
        switch (purpose) {
            // Purpose 100 answers the rule request and 102 the protocol request. Other purposes
            // are ignored.
            case 100:
                dataObj = getRuleOrProtocolData(rawData, "clinic_service_rule");
                break;
            case 102:
                dataObj = getRuleOrProtocolData(rawData, "clinic_service_protocol");
                break;
            default:
                return;
        }

        if(null != dataObj){
            RuleProtocolAdapter adapter = new RuleProtocolAdapter(this);
            Iterator<String> iter = dataObj.keys();
            // Empty placeholders fill the list to the key count, so set(idx) below works for any
            // key number from 1 up to that count.
            ArrayList<String> keys = new ArrayList<String>(10);
            ArrayList<NameValuePair> sortedData = new ArrayList<NameValuePair>();
            while(iter.hasNext()){
                keys.add(iter.next());
                sortedData.add(new BasicNameValuePair("", ""));
            }
            // 键的前两位是从 1 开始的序号，其余部分是标题
            for(String key : keys){
                try{
                    // For example, key "03Fees" gives idx 2 and title "Fees". Keys that are
                    // shorter than two characters, not numeric, or numbered outside 1..count are
                    // skipped, and their slot stays an empty pair. With duplicate numbers, the key
                    // met later wins.
                    int idx = Integer.parseInt(key.substring(0, 2)) - 1;
                    if(idx < keys.size() && idx >= 0){
                        sortedData.set(idx, new BasicNameValuePair(key.substring(2), dataObj.getString(key)));
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            adapter.setDataItems(sortedData);
            mListView.setAdapter(adapter);
        }
    }
}
