/*
 * Shows referral clinics two to a row in a paged grouped list. Each item is a JSON object with
 * optional "first" and "second" entries holding clinic_name and clinic_no. getItemView writes each
 * name into a title and stores the clinic number as the tag of the clickable item view. The
 * listener given at construction is then attached to each present item, so it can read the number
 * from the clicked view's tag.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

import org.json.JSONException;
import org.json.JSONObject;

public class ProblemReferralListAdapter extends LoadMoreGroupedAdapter<JSONObject> {
    
    /**
     * May be null; rows are then filled but not clickable.
     */
    private View.OnClickListener referralSubmitListener = null;

    public ProblemReferralListAdapter(Context context, View.OnClickListener listener) {
        super(context);
        referralSubmitListener = listener;
    }

    @Override
    public View getItemView(JSONObject item, View cell, ViewGroup parent) {
        View convertView = null;
        if (item == null) {
            convertView = inflater.inflate(R.layout.empty_view, parent, false);
        } else {
            ReferralHolder holder;
            // A recycled cell is reused only when it is a referral row, whose tag already holds
            // the bound ReferralHolder.
            if (cell != null && cell.getId() == R.id.referral_cell) {
                convertView = cell;
                holder = (ReferralHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.referral_list_cell_row, parent, false);
                if (null == convertView) {
                    convertView = inflater.inflate(R.layout.empty_view, parent, false);
                    return convertView;
                }
                holder = new ReferralHolder();
                ViewBinder.bindView(convertView, holder);
                convertView.setTag(holder);
            }
            
            try {
                if (item.has("first")) {
                    String first_title = item.getJSONObject("first").getString("clinic_name");
                    holder.firstTitle.setText(first_title);
                    // get returns clinic_no as whatever JSON type it has, and that value becomes
                    // the view tag unchanged.
                    holder.firstItem.setTag(item.getJSONObject("first").get("clinic_no"));
                }
                // INVISIBLE rather than GONE keeps the second slot's space when a row has only one
                // clinic.
                holder.secondItem.setVisibility(item.has("second") ? View.VISIBLE : View.INVISIBLE);
                if (item.has("second")) {
                    String second_title = item.getJSONObject("second").getString("clinic_name");
                    holder.secondTitle.setText(second_title);
                    holder.secondItem.setTag(item.getJSONObject("second").get("clinic_no"));
                }
                if (referralSubmitListener != null) {
                    if (item.has("first")) {
                        holder.firstItem.setOnClickListener(referralSubmitListener);
                    }
                    if (item.has("second")) {
                        holder.secondItem.setOnClickListener(referralSubmitListener);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }

    private final class ReferralHolder {
        @ViewBinding(idStr = "first_title")
        public TextView firstTitle;
        @ViewBinding(idStr = "first_item")
        public LinearLayout firstItem;
        @ViewBinding(idStr = "second_title")
        public TextView secondTitle;
        @ViewBinding(idStr = "second_item")
        public LinearLayout secondItem;
    }
    
}
