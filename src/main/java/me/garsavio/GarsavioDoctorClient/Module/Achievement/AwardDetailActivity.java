package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.Base.RemoteDataLoader;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.IntentArgs;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 勋章墙
* */
@ContentView(id = R.layout.award_detail_view)
@ActivityMarker
public class AwardDetailActivity extends me.garsavio.Common.Base.CYDoctorNetworkActivity implements RemoteDataLoader.RemoteDataListener {
    /*
    * key b1
    * */
    @IntentArgs(key="b1")
    private int mType = 1;


    @Override
    public void retryLoadingList() {
        // A retry simply repeats the load.
        this.loadData();
    }

    /**
     * The empty view doubles as a loading placeholder: it shows the loading text without the
     * spinner until items arrive and hide it.
     */
    final void loadData() {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.loading_tip)).setText(R.string.loading_hint);

        AwardDataManager.loadAwardItems(false, this.mType, this, this);
    }

    /**
     * Only the first item is shown, so data must be non-empty, as the caller checks.
     */
    private void loadViews(ArrayList<AwardDataManager.AwardItem> data){
        AwardDataManager.AwardItem item = data.get(0);
        ((TextView)findViewById(R.id.award_name)).setText(item.realName);
        ((TextView)findViewById(R.id.rule_label)).setText(item.rule);
        ((TextView)findViewById(R.id.award_salary)).setText("RMB " + item.prize);
        if(item.conditions != null){
            LinearLayout layout = ((LinearLayout)findViewById(R.id.award_requirements));
            // Old rows are cleared first because loading repeats on every resume.
            layout.removeAllViews();
            for(int i = 0; i < item.conditions.length(); ++i){
                try{
                    // A condition that lacks "target" or "progress" is skipped, and the remaining
                    // rows are still added.
                    JSONObject obj = item.conditions.getJSONObject(i);
                    if(obj != null){
                        LinearLayout view = (LinearLayout)((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.award_detail_requirement_row, null);
                        if(view != null){
                            ((TextView)view.findViewById(R.id.fir)).setText(obj.getString("target"));
                            ((TextView)view.findViewById(R.id.sec)).setText(obj.getString("progress"));
                            layout.addView(view);
                        }
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }else{
            // When there are no conditions, the whole requirements section is hidden.
            findViewById(R.id.condi_filed).setVisibility(View.GONE);
        }
    }

    private void showError() {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));
        findViewById(R.id.empty_view).setOnClickListener(new EmptyViewClickListener(this));
    }

    @Override
    public void onContinueResume() {
        super.onContinueResume();
        this.getNavigationBar().setTitle(this.getString(R.string.medal_title));
        this.loadData();
    }

    @Override
    public void onGetRemoteDataFinish(int what, Object response, Exception exception) {
        // Only purpose 64 is handled. A null or empty list without an exception leaves the loading
        // placeholder on screen.
        if(what == 64){
            if(exception == null){
                ArrayList<AwardDataManager.AwardItem> datas = (ArrayList<AwardDataManager.AwardItem>)response;
                if(datas != null && datas.size() > 0){
                    findViewById(R.id.empty_view).setVisibility(View.GONE);
                    loadViews(datas);
                }
            }else{
                showError();
            }
        }
    }
};
