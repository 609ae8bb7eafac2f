/*
 * Shows a full-window, two-level department picker. The left list holds first-level clinics; the
 * right list shows the second-level clinics of whichever first-level item is current. Clinic data
 * comes from ClinicDataManager as JSON lists, which getClinicList parses, groups under their
 * parent clinic number, and sorts by rank. Separate listener classes read this popup's
 * package-private fields. A left-list tap changes mCurrentItem and refreshes both lists. A
 * right-list tap reports the chosen clinic to mSelectListener and dismisses the popup.
 */
package me.garsavio.support.common.clinic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.garsavio.support.R;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.support.widget.image.WebImageView;

import org.json.JSONObject;

public class ClinicFilterPopup extends PopupWindow {
    protected Context mContext;
    /**
     * The first-level clinic whose children the right list shows. It is null until the first
     * left-list tap, so the right list starts empty.
     */
    FirstClassClinic mCurrentItem;
    ClinicSelectListener mSelectListener;
    /**
     * Read only inside initView, which the constructor calls right after setShowAll. Setting it
     * any later does not change the lists.
     */
    public boolean showAllOption;
    protected ListView mRightListView;
    protected ListView mLeftListView;
    /**
     * Left-list data. Index 0 is the synthetic 全部科室 entry, followed by the rank-sorted clinics.
     */
    ArrayList<FirstClassClinic> mClinicItems;
    SecondClassAdapter mRightAdapter;
    FirstClassAdapter mLeftAdapter;

    public ClinicFilterPopup(Context context) {
        super(context);
        this.mContext = context;
        this.setShowAll();
        this.initView();
    }

    public void setShowAll() {
    }

    public void initView() {
        // The synthetic entry has an empty clinicNo and no child list. Other code recognises it by
        // its clinicName, not its number.
        FirstClassClinic all = new FirstClassClinic();
        all.clinicName = "全部科室";
        all.clinicNo = "";
        this.mClinicItems = this.getClinicList();
        // getClinicList returns null when either source list is missing, which leaves only the
        // synthetic entry.
        if (this.mClinicItems == null) {
            this.mClinicItems = new ArrayList<FirstClassClinic>();
        }
        // This runs before the synthetic entry is inserted, so that entry never gets a 全部 child.
        if (this.showAllOption) {
            this.addAllForFirstClassClinic();
        }

        this.mClinicItems.add(0, all);
        this.mLeftAdapter = new FirstClassAdapter();
        this.mRightAdapter = new SecondClassAdapter();
        View layout = this.getLayout();
        this.setContentView(layout);
        // The popup covers the whole window, so touches outside the two lists
        // reach the dismiss listener.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The background is a BitmapDrawable built from a null bitmap, so nothing is drawn behind
        // the content view.
        this.setBackgroundDrawable(new BitmapDrawable(this.mContext.getResources(), (Bitmap) null));
        this.setFocusable(true);
        this.getContentView().setFocusableInTouchMode(true);
        this.getContentView().setOnTouchListener(new ClinicTouchDismissListener(this));
        this.mLeftListView = (ListView) layout.findViewById(R.id.clinic_listview_left);
        this.mRightListView = (ListView) layout.findViewById(R.id.clinic_listview_right);
        this.mLeftListView.setAdapter(this.mLeftAdapter);
        this.mRightListView.setAdapter(this.mRightAdapter);
        this.mRightListView.setOnItemClickListener(new ClinicItemClickListener(this));
        this.mLeftListView.setOnItemClickListener(new FirstClassClickListener(this));
    }

    public void onFirstClassClicked(FirstClassClinic clinic) {
    }

    /**
     * Adds a 全部 child with an empty clinicNo at the front of each first-level clinic whose own
     * clinicNo is not empty. For example, children [A, B] become [全部, A, B]. Each clinic from
     * getClinicList already has a non-null child list, because clinics without children are
     * dropped there.
     */
    private void addAllForFirstClassClinic() {
        Iterator iterator = this.mClinicItems.iterator();

        while (iterator.hasNext()) {
            FirstClassClinic firstClass = (FirstClassClinic) iterator.next();
            if (!firstClass.clinicNo.equalsIgnoreCase("")) {
                SecondClassClinic allItem = new SecondClassClinic();
                allItem.clinicName = "全部";
                allItem.clinicNo = "";
                firstClass.secondClassClinicItems.add(0, allItem);
            }
        }

    }

    public View getLayout() {
        return LayoutInflater.from(this.mContext).inflate(R.layout.clinic_filter_window, null);
    }

    /**
     * Builds the tree in three passes. First, each first-level JSON object is parsed into a map
     * keyed by clinicNo. Second, each parsed second-level clinic is attached to the parent named
     * by its firstClassClinicNo. Third, only parents that received at least one child are kept,
     * sorted by rank.
     */
    private ArrayList<FirstClassClinic> getClinicList() {
        ClinicDataManager dataManager = ClinicDataManager.sharedInstance();
        ArrayList firstClassList = dataManager.getFirstClassClinicList();
        ArrayList secondClassList = dataManager.getSecondClassClinicList();
        Object result = null;
        if (firstClassList != null && secondClassList != null) {
            result = new ArrayList();
            HashMap clinicMap = new HashMap();
            Iterator iterator = firstClassList.iterator();

            FirstClassClinic firstClass;
            while (iterator.hasNext()) {
                firstClass = (FirstClassClinic) (new FirstClassClinic()).fromJSONObject((JSONObject) iterator.next());
                // If two first-level clinics share a clinicNo, the later one replaces the earlier
                // in the map.
                clinicMap.put(firstClass.clinicNo, firstClass);
            }

            iterator = secondClassList.iterator();

            while (iterator.hasNext()) {
                SecondClassClinic secondClass = (SecondClassClinic) (new SecondClassClinic()).fromJSONObject((JSONObject) iterator.next());
                firstClass = (FirstClassClinic) clinicMap.get(secondClass.firstClassClinicNo);
                // Second-level clinics whose parent number is not in the map are skipped.
                if (firstClass != null) {
                    if (firstClass.secondClassClinicItems == null) {
                        firstClass.secondClassClinicItems = new ArrayList();
                    }

                    firstClass.secondClassClinicItems.add(secondClass);
                }
            }

            iterator = clinicMap.values().iterator();

            while (iterator.hasNext()) {
                firstClass = (FirstClassClinic) iterator.next();
                if (firstClass != null && firstClass.secondClassClinicItems != null) {
                    // Children are sorted by ascending rank. For example, ranks 3, 1, 2 end up in
                    // the order 1, 2, 3.
                    Collections.sort(firstClass.secondClassClinicItems, new SecondClassComparator(this));
                    ((ArrayList) result).add(firstClass);
                }
            }

            // The map's iteration order carries no meaning, so sorting the parents by rank fixes
            // the left list's order.
            Collections.sort((List) result, new FirstClassComparator(this));
        }

        return (ArrayList) result;
    }

    public void setSelectListener(ClinicSelectListener listener) {
        this.mSelectListener = listener;
    }

    public interface ClinicSelectListener {
        void onSelectAll(FirstClassClinic clinic);

        void onSelected(SecondClassClinic clinic);
    }

    /**
     * Right-list adapter. Every call reads mCurrentItem afresh, so changing mCurrentItem and
     * calling notifyDataSetChanged is enough to switch the list's contents.
     */
    class SecondClassAdapter extends BaseAdapter {
        private SecondClassAdapter() {
        }

        @Override
        public int getCount() {
            return ClinicFilterPopup.this.mCurrentItem != null && ClinicFilterPopup.this.mCurrentItem.secondClassClinicItems != null ? ClinicFilterPopup.this.mCurrentItem.secondClassClinicItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return ClinicFilterPopup.this.mCurrentItem != null && ClinicFilterPopup.this.mCurrentItem.secondClassClinicItems != null ? ClinicFilterPopup.this.mCurrentItem.secondClassClinicItems.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            SecondClassClinic item = (SecondClassClinic) this.getItem(position);
            // Row ids are the hash of clinicNo; an item or clinicNo that is null gets 0.
            return item != null && item.clinicNo != null ? (long) item.clinicNo.hashCode() : 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SecondClassViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ClinicFilterPopup.this.mContext).inflate(R.layout.cell_second_class_clinic, null);
                holder = new SecondClassViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.second_class_clinic_textview);
                convertView.setTag(holder);
            } else {
                holder = (SecondClassViewHolder) convertView.getTag();
            }

            SecondClassClinic item = (SecondClassClinic) this.getItem(position);
            holder.textView.setText(item.clinicName);
            // Every right-list row is white, the same colour the left list uses to mark the
            // current item.
            convertView.setBackgroundColor(Color.WHITE);
            return convertView;
        }
    }

    /**
     * Left-list adapter over mClinicItems, which includes the synthetic all entry at position 0.
     */
    class FirstClassAdapter extends BaseAdapter {
        private FirstClassAdapter() {
        }

        @Override
        public int getCount() {
            return ClinicFilterPopup.this.mClinicItems == null ? 0 : ClinicFilterPopup.this.mClinicItems.size();
        }

        @Override
        public Object getItem(int position) {
            return ClinicFilterPopup.this.mClinicItems == null ? null : ClinicFilterPopup.this.mClinicItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return this.getItem(position) != null ? (long) ((FirstClassClinic) this.getItem(position)).clinicNo.hashCode() : 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FirstClassViewHolder holder;
            if (convertView == null) {
                holder = new FirstClassViewHolder();
                convertView = LayoutInflater.from(ClinicFilterPopup.this.mContext).inflate(R.layout.cell_first_class_clinic, null);
                holder.textView = (TextView) convertView.findViewById(R.id.first_class_clinic_textview);
                holder.webImageView = (WebImageView) convertView.findViewById(R.id.first_class_clinic_imageview);
                convertView.setTag(holder);
            } else {
                holder = (FirstClassViewHolder) convertView.getTag();
            }

            FirstClassClinic item = (FirstClassClinic) this.getItem(position);
            holder.textView.setText(item.clinicName);
            // The icon shows only when a URL is present. INVISIBLE rather than GONE keeps the
            // icon's space in the row.
            if (!TextUtils.isEmpty(item.clinicIcon)) {
                holder.webImageView.setImageURL(item.clinicIcon, ClinicFilterPopup.this.mContext);
                holder.webImageView.setVisibility(View.VISIBLE);
            } else {
                holder.webImageView.setVisibility(View.INVISIBLE);
            }

            // This check runs after the URL branch on purpose. The synthetic entry has no URL and
            // was just made invisible, so here it gets a bundled icon and is shown again.
            if ("全部科室".equals(item.clinicName)) {
                holder.webImageView.setImageDrawable(ClinicFilterPopup.this.mContext.getResources().getDrawable(R.drawable.clinic_00_icon));
                holder.webImageView.setVisibility(View.VISIBLE);
            }

            // The current first-level item is drawn white and every other row gray. A left-list
            // tap calls notifyDataSetChanged so the highlight moves.
            if (ClinicFilterPopup.this.mCurrentItem != null && ClinicFilterPopup.this.mCurrentItem.clinicNo.equals(item.clinicNo)) {
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                convertView.setBackgroundColor(ClinicFilterPopup.this.mContext.getResources().getColor(R.color.gray_a9));
            }

            return convertView;
        }
    }

    /**
     * Caches a left-list row's views in the row's tag, so recycled rows skip findViewById.
     */
    public static class FirstClassViewHolder {
        public TextView textView;
        public WebImageView webImageView;

        public FirstClassViewHolder() {
        }
    }

    /**
     * Caches a right-list row's text view in the row's tag.
     */
    public static class SecondClassViewHolder {
        public TextView textView;

        public SecondClassViewHolder() {
        }
    }
}
