/*
 * Two-pane clinic picker with first-level groups on the left and the current group's second-level
 * clinics on the right. initView uses the locally stored clinic settings when they exist.
 * Otherwise it requests them with a progress dialog, and ReferralOperationCallback calls
 * initListView once they arrive. processClinicList attaches each subclinic to its group and sorts
 * both levels. The adapters and click listeners read mClinicItems, mCurrentItem and
 * mClinicSelectListener directly from this fragment.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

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
public class TwoLevelClinicFragment extends CYBaseClinicFragment {

	@ViewBinding(id = R.id.two_level_clinic_listview_left)
	ListView mLeftListView;

	@ViewBinding(id = R.id.two_level_clinic_listview_right)
	ListView mRightListView;

	@IntentArgs(key = "clinic_no")
	String mFirstClinicNo;

	/**
	 * Sorted list of groups. It is null until loaded, and initListView requires it to be
	 * non-empty.
	 */
	protected ArrayList<ClinicEntry> mClinicItems;
	
	protected BaseAdapter mLeftAdapter;
	protected BaseAdapter mRightAdapter;
	/**
	 * The group highlighted in the left list. ClinicItemClickListener also reports it as the
	 * first-level choice.
	 */
	protected ClinicEntry mCurrentItem;
	/**
	 * Set by newInstance, or set again by the host after recreation, because it is kept only in
	 * this field. A null listener means taps report nothing.
	 */
	protected ClinicSelectListener mClinicSelectListener;
	
    @Override
    protected void initView(View rootView) {
    	super.initView(rootView);
    	
    	// The result is null when nothing is stored or when either stored list is missing, and
    	// that case sends the remote request.
    	mClinicItems = getDepartmentInfo();
    	
    	if (mClinicItems != null) {
    		initListView();
    	} else {
    		getDepartmentInfoFromRemote();
    	}
    	
    }
    
    final void initListView() {
    	
    	// The start is the first group when mFirstClinicNo is null or matches no entry. For
    	// example, with groups A, B, C and "B", curPos becomes 1.
    	int curPos = 0;
    	if (mFirstClinicNo != null) {
    		for (int i = 0; i < mClinicItems.size(); ++i) {
    			if (mFirstClinicNo.equals(mClinicItems.get(i).clinicNo)) {
    				curPos = i;
    				break;
    			}
    		}
    	}
    	// mCurrentItem must be set before the adapters are created, because the left adapter
    	// compares each row against it.
    	mCurrentItem = mClinicItems.get(curPos);
    	mLeftAdapter = getLeftAdapter();
    	mRightAdapter = getRightAdapter();

    	mLeftListView.setAdapter(mLeftAdapter);
    	mRightListView.setAdapter(mRightAdapter);

    	mLeftListView.setSelection(curPos);
    	mLeftListView.setOnItemClickListener(new ClinicGroupClickListener(this));
    	mRightListView.setOnItemClickListener(new ClinicItemClickListener(this));    	
    }

    /**
     * 获取本地保存的科室信息
     */
    protected ArrayList<ClinicEntry> getDepartmentInfo() {
    	DoctorLaunchRequest rq = new DoctorLaunchRequest();
    	ClinicSettings settings = rq.getLocalData();
    	ArrayList<ClinicEntry> items = (settings != null) ? processClinicList(settings.clinicList, settings.secondClassClinicItems) : null;
    	return items;
    }
    
    /**
     * 从服务器获取科室信息
     */
    private void getDepartmentInfoFromRemote() {
    	ProgressDialogFragment dialog = new ProgressDialogFragment();
    	// The dialog is shown through the child fragment manager, so it belongs to this fragment.
    	// ReferralOperationCallback dismisses it on success.
    	dialog.show(this.getChildFragmentManager(), "progress");
    	
		ObjectRequest rq = new ObjectRequest(
				"/personal_doctor/primary_doctor/launch_request/", 
				ClinicSettings.class, 
				new ReferralOperationCallback(this, dialog));
		
		getScheduler().sendOperation(rq);
    }
    
    /**
     * 处理clinic信息
     */
	final ArrayList<ClinicEntry> processClinicList(
			ArrayList<ClinicEntry> clinicItems,
			ArrayList<SecondClassClinic> clinicSecondClassClinicItems) {
		
    	// Null when either list is missing, which both callers treat as "no usable data".
    	if (clinicItems == null || clinicSecondClassClinicItems == null) {
    		return null;
    	}

    	HashMap<String, ClinicSettings.ClinicEntry> clinicMap = 
    			new HashMap<String, ClinicSettings.ClinicEntry>();
    	for (ClinicSettings.ClinicEntry entry : clinicItems) {
    		// Keys are the string form of clinicNo, matched against each subclinic's
    		// firstClassClinicNo. If two groups share a number, the later one replaces the earlier
    		// one, so only one of them is kept.
    		clinicMap.put("" + entry.clinicNo, entry);
    	}
    	
    	for (ClinicSettings.SecondClassClinic clinic : clinicSecondClassClinicItems) {
    		// A subclinic whose group number matches no key is dropped.
    		ClinicEntry cn = clinicMap.get(clinic.firstClassClinicNo);
    		if (null != cn) {
    			// A group gets a list as soon as any subclinic points to it, even if the filter
    			// below then rejects every entry.
    			if (cn.secondClassClinicItems == null) {
    				cn.secondClassClinicItems = new ArrayList<ClinicSettings.SecondClassClinic>();
    			}
    			// A subclinic is skipped if it has no name or has the same name as its group.
    			if (clinic.clinicName != null && !clinic.clinicName.equals(cn.name)) {
    				cn.secondClassClinicItems.add(clinic);
    			}    			
    		}
    	}
    	
    	ArrayList<ClinicSettings.ClinicEntry> result = new ArrayList<ClinicSettings.ClinicEntry>();

    	// HashMap iteration order is arbitrary, which is why the whole result is sorted below.
    	for (ClinicSettings.ClinicEntry entry : clinicMap.values()) {
    		
    		if (entry != null && entry.secondClassClinicItems != null) {
    			Collections.sort(entry.secondClassClinicItems, new ClinicRankComparator(this));
    		}
    		
    		result.add(entry);
    	}
    	
    	// This uses ClinicEntry's natural ordering, so ClinicEntry must implement Comparable or
    	// the call throws.
    	Collections.sort(result);
    	
    	return result;
	}
    
    protected BaseAdapter getLeftAdapter() {
    	return new ClinicLeftAdapter(this);
    }
    
    protected BaseAdapter getRightAdapter() {
    	return new SecondClassClinicAdapter(this);
    }
    
	/**
	 * The listener goes into a plain field and not into the arguments, so after recreation the
	 * host must set it again, as TwoLevelClinicActivity does.
	 */
	public static TwoLevelClinicFragment newInstance(ClinicSelectListener listener) {
		TwoLevelClinicFragment tlcf = new TwoLevelClinicFragment();
		tlcf.mClinicSelectListener = listener;
		return tlcf;
	}
	
	/**
	 * Holder for a left-list row's views, stored in the row's tag by ClinicLeftAdapter.
	 */
	public static class ClinicViewHolder {
		public TextView textView;
		public WebImageView icon;
	}

	public interface ClinicSelectListener {
		/**
		 * Both numbers are null for the all-clinics row. secondClinicNo is null, and the name is
		 * the group's own name, when the right adapter returns no item for the tapped row.
		 */
		void onSelected(String clinicNo, String secondClinicNo, String secondClinicName);
	}
}
