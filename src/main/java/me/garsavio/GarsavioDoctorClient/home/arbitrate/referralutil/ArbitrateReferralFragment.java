/*
 * A two-pane clinic picker. The left list shows first-class clinics, and the right list shows the
 * second-class clinics of whichever left item is current. initView first tries locally stored
 * clinic settings; if it gets nothing, it fetches them remotely behind a progress dialog, and the
 * callback fills mClinicItems and calls initListView. The adapters and click listeners share the
 * fragment's fields directly, mainly mClinicItems and mCurrentItem. A click on the right list is
 * reported through OnClinicSelectListener.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.clinic.ClinicSettings;
import me.garsavio.support.clinic.ClinicSettings.ClinicEntry;
import me.garsavio.support.clinic.ClinicSettings.SecondClassClinic;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.DoctorLaunchRequest;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(id = R.layout.fragment_two_level_clinic)
public class ArbitrateReferralFragment extends CYBaseClinicFragment {

    /**
     * Implementations receive a null second_clinic_no when the placeholder "all" row is clicked.
     */
    public interface OnClinicSelectListener
    {
        void onSelected(String first_clinic_no, String second_clinic_no, String clinic_name);
    }

    /**
     * The listener goes into a field, not into the arguments bundle, so it does not survive
     * fragment recreation.
     */
    public static ArbitrateReferralFragment newInstance(OnClinicSelectListener onClinicSelectListener)
    {
        ArbitrateReferralFragment fragment = new ArbitrateReferralFragment();
        fragment.mClinicSelectListener = onClinicSelectListener;
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The remote fetch runs whenever local processing yields null, either because nothing is
        // stored or because either clinic list in it is null.
        mClinicItems = this.getDepartmentInfo();
        if (mClinicItems != null)
        {
            initListView();
        }
        else
        {
            getDepartmentInfoFromRemote();
        }

    }

    /**
     * Requires mClinicItems to be non-null and non-empty, because index 0 is read when no row
     * matches.
     */
    final void initListView()
    {
        // Stays 0 when mFirstClinicNo is null or unmatched; if "12" matches the third item, the
        // index becomes 2.
        int currentClinicItemIndex = 0;
        for (int i = 0; i < mClinicItems.size(); ++i)
        {
            if (mFirstClinicNo != null
                    && mFirstClinicNo.equals(mClinicItems.get(i).clinicNo))
            {
                currentClinicItemIndex = i;
                break;
            }
        }

        mCurrentItem = mClinicItems.get(currentClinicItemIndex);

        // The adapters are created only after mCurrentItem is set, because both read it while
        // drawing.
        mLeftAdapter = getLeftAdapter();
        mRightAdapter = getRightAdapter();

        mLeftListView.setAdapter(mLeftAdapter);
        mRightListView.setAdapter(mRightAdapter);

        // Scrolls the left list so the preselected first-class clinic is visible.
        mLeftListView.setSelection(currentClinicItemIndex);
        mLeftListView.setOnItemClickListener(new LeftClinicClickListener(this));
        mRightListView.setOnItemClickListener(new RightClinicClickListener(this));
    }

    protected ArrayList<ClinicEntry> getDepartmentInfo() {
        // Reads the cached settings that DepartmentInfoCallback writes with setLocalData after a
        // successful fetch.
        ClinicSettings clinics = new DoctorLaunchRequest().getLocalData();
        return clinics != null ? processClinicList(clinics.clinicList, clinics.secondClassClinicItems) : null;
    }

    private void getDepartmentInfoFromRemote()
    {
        final ProgressDialogFragment dlg = new ProgressDialogFragment();
        // The success callback dismisses this dialog; on failure the activity is finished instead.
        dlg.show(getChildFragmentManager(), "progress");

        getScheduler().sendOperation(
                new ObjectRequest("/personal_doctor/primary_doctor/launch_request/",
                ClinicSettings.class, new DepartmentInfoCallback(this, dlg)));
    }

    /**
     * Returns null unless both lists are present. It changes the first-class entries in place by
     * filling each one's secondClassClinicItems.
     */
    final ArrayList<ClinicEntry> processClinicList(ArrayList<ClinicSettings.ClinicEntry> firstClassClinicItems,
                                                   ArrayList<ClinicSettings.SecondClassClinic> secondClassClinicItems)
    {
        ArrayList<ClinicEntry> ret = null;

        if (firstClassClinicItems != null && secondClassClinicItems != null)
        {
            // Indexing
            HashMap<String, ClinicEntry> mapFirst = new HashMap<String, ClinicEntry>();
            for (ClinicEntry entry: firstClassClinicItems)
            {
                // The key is the string form of clinicNo, so it can be matched against each item's
                // firstClassClinicNo; with duplicate numbers, only the last entry is kept.
                mapFirst.put("" + entry.clinicNo, entry);
            }

            // Group second-class clinics under their first-class clinic, skipping ones named like the parent
            for (ClinicSettings.SecondClassClinic item : secondClassClinicItems)
            {
                // A second-class item whose parent number is not in the map is dropped.
                ClinicEntry upperEntry = mapFirst.get(item.firstClassClinicNo);
                if (upperEntry != null)
                {
                    // The list is created before the name check, so a parent whose only children
                    // share its name ends up with an empty list; the right adapter then shows a
                    // single "all" row for it.
                    if (upperEntry.secondClassClinicItems == null) upperEntry.secondClassClinicItems = new ArrayList<SecondClassClinic>();
                    // Items with a null name are also skipped.
                    if (item.clinicName != null && !item.clinicName.equals(upperEntry.name))
                        upperEntry.secondClassClinicItems.add(item);
                }
            }

            // Sort By Rank and Output
            ret = new ArrayList<ClinicEntry>();
            // HashMap iteration order is unspecified, which is why the final sort below is needed.
            for (ClinicEntry entry: mapFirst.values())
            {
                if (entry != null && entry.secondClassClinicItems != null) Collections.sort(entry.secondClassClinicItems, new RankComparator(this));
                ret.add(entry);
            }

            // Relies on ClinicEntry's own natural ordering.
            Collections.sort(ret);
        }

        return ret;
    }

    /**
     * Protected so a subclass can supply its own adapters.
     */
    protected BaseAdapter getLeftAdapter()
    {
        return new FirstClassClinicAdapter(this);
    }

    protected BaseAdapter getRightAdapter()
    {
        return new SecondClassClinicAdapter(this);
    }

    @ViewBinding(id = R.id.two_level_clinic_listview_left)
    ListView mLeftListView;

    @ViewBinding(id = R.id.two_level_clinic_listview_right)
    ListView mRightListView;
    /**
     * The adapters read the fragment's fields live, so notifyDataSetChanged is enough to show
     * changed data.
     */
    protected BaseAdapter mLeftAdapter;
    protected BaseAdapter mRightAdapter;

    protected OnClinicSelectListener mClinicSelectListener;

    protected ArrayList<ClinicEntry> mClinicItems;
    /**
     * The left item whose sub-clinics fill the right list; set by initListView and by left-list
     * clicks.
     */
    protected ClinicEntry mCurrentItem;

    @IntentArgs(key = "clinic_no")
    String mFirstClinicNo;

    /**
     * Shared by both adapters; only the first-class adapter fills icon.
     */
    public static class ViewHolder {
        public WebImageView icon;
        public TextView textView;
    }
}
