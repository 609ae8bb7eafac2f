/*
 * Address picker that lists previously submitted addresses from the "addRegHistoryPosition"
 * preference JSON. Choosing an entry returns it as the "c0" extra with RESULT_OK and closes the
 * screen. When nothing is stored, the visibility toggles are skipped and the list gets no adapter.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.utils.PrefHelper;

@ContentView(id = R.layout.activity_add_reg_history)
public class AddRegHistoryActivity extends CYDoctorNetworkActivity {
    @ViewBinding(idStr = "add_reg_history_list")
    private ListView mListList;
    @ViewBinding(idStr = "add_reg_history_empty")
    private TextView mTextEmpty;

    HistoryPosition historyPosition;

    private BaseAdapter getAdapter(ArrayList<String> positions) {
        return new HistoryAdapter(this, positions);
    }

    /**
     * The "c0" key must match what AddRegAcceptActivity reads back, and the address stays in its
     * comma-joined three-part form.
     */
    final void setResultBack(String address) {
        Intent intent = new Intent();
        intent.putExtra("c0", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void retryLoadingList() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setTitle("选择地址");

        // The same literal key that AddRegAcceptActivity writes to; changing one without the other
        // empties this list.
        final String PREF_HISTORY_POSITION = "addRegHistoryPosition";
        String jsonString = PrefHelper.get(this, PREF_HISTORY_POSITION, "");
        if(!TextUtils.isEmpty(jsonString)) {
            mTextEmpty.setVisibility(View.GONE);
            mListList.setVisibility(View.VISIBLE);

            historyPosition = (HistoryPosition) new HistoryPosition().fromJSONString(jsonString);
            mListList.setAdapter(getAdapter(historyPosition.mPositionList));
            mListList.setOnItemClickListener(new HistoryItemClickListener(this));
        }
    }

    /**
     * Caches a row's TextView for HistoryAdapter row reuse.
     */
    final class HistoryViewHolder {
        TextView textView;
    }
}
