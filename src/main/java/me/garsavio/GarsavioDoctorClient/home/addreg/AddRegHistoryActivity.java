/*
 * Lists the addresses stored under the addRegHistoryPosition preference, which
 * AddRegAcceptActivity writes, and returns the one picked. With no stored text, the layout's own
 * visibility stays and no adapter or click listener is set. Otherwise the empty text is hidden and
 * the list shows mPositionList through HistoryAdapter. setResultBack sends the address under c0
 * with RESULT_OK and closes the screen.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_add_reg_history)
public class AddRegHistoryActivity extends CYBaseCompatActivity {

    /**
     * Stays null when no history text is stored.
     */
    AddRegHistory historyPosition;

    @ViewBinding(id = R.id.add_reg_history_empty)
    protected TextView mTextEmpty;
    @ViewBinding(id = R.id.add_reg_history_list)
    protected ListView mListList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("选择地址");
        String text = PreferenceUtils.get(this,
                "addRegHistoryPosition", "");
        if (!TextUtils.isEmpty(text)) {
            mTextEmpty.setVisibility(View.GONE);
            mListList.setVisibility(View.VISIBLE);

            historyPosition = (AddRegHistory) new AddRegHistory().fromJSONString(text);
            mListList.setAdapter(getAdapter(historyPosition.mPositionList));
            mListList.setOnItemClickListener(new HistoryItemClickListener(this));
        }
    }

    private BaseAdapter getAdapter(ArrayList<String> list) {
        return new HistoryAdapter(this, list);
    }

    class HistoryItemHolder {
        TextView titleView;
    }

    /**
     * AddRegAcceptActivity reads c0 and fills its fields only when the address splits into exactly
     * three comma-separated parts.
     */
    final void setResultBack(String address) {
        Intent intent = new Intent();
        intent.putExtra("c0", address);
        setResult(RESULT_OK, intent);
        finish();
    }
}
