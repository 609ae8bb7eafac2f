/*
 * Renders one HospitalRecord as a list row from the layout_hospital_item layout. setData writes
 * the username, the display text, the days text and a relative form of the creation time into the
 * bound views. The display text's color comes from a lookup table, with a default for unknown
 * values.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.foundation.utils.DateUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class HospitalItemHolder extends G7ViewHolder<HospitalRecord> {

    /**
     * Maps exact display strings to color resources. The three keys are matched by String
     * equality, and any other value, including null, gets R.color.text_black in setData.
     */
    private static Map<String, Integer> sMap;

    static {
        sMap = new HashMap<String, Integer>();
        sMap.put("待确认", R.color.A15);
        sMap.put("已退款", R.color.A12);
        sMap.put("已过期", R.color.A12);
    }

    @ViewBinding(id = R.id.hospital_item_ll_root)
    LinearLayout mRootLayout;

    @ViewBinding(id = R.id.hospital_item_tv_name)
    TextView mNameView;

    @ViewBinding(id = R.id.hospital_item_tv_content)
    TextView mContentView;

    @ViewBinding(id = R.id.hospital_item_tv_status_down)
    TextView mStatusView;

    @ViewBinding(id = R.id.hospital_item_tv_status_up)
    TextView mTimeView;

    /**
     * Kept per holder, since SimpleDateFormat keeps parse state and is not meant to be shared
     * across threads. createdTime must match year-month-day hours:minutes:seconds exactly, or
     * parsing fails.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @Override
    public int getViewLayout(HospitalRecord record) {
        return R.layout.layout_hospital_item;
    }

    @Override
    protected void setData(Context context, HospitalRecord model) {
        
        // Background, text and colors are set on every bind, so a reused row carries no color from
        // the record it showed before.
        mRootLayout.setBackgroundColor(context.getResources().getColor(R.color.white_bkg));
        mNameView.setText(model.username);
        
        Integer color = sMap.get(model.display);
        if (color != null) {
            mContentView.setTextColor(context.getResources().getColor(color));
        }
        else {
            mContentView.setTextColor(context.getResources().getColor(R.color.text_black));
        }
        mContentView.setText(model.display);

        mStatusView.setText(model.days);
        mStatusView.setTextColor(context.getResources().getColor(R.color.blue_a1));
        // A createdTime that does not fit mFormat throws ParseException, which is only printed, so
        // the time view keeps whatever text it already had.
        try {
            mTimeView.setText(DateUtils.getRelativeDateRepresentation(mFormat.parse(model.createdTime)));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

    }

}
