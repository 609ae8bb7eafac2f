/*
 * Shows a patient's health archive as a RadioGroup tab bar kept in step with a ViewPager whose
 * pages are basic info, health history and habits. Tab clicks move the pager, and page changes
 * recheck the tabs, so either control can drive the other. Pending habit edits are saved through
 * the shared mHabitFragment reference when the user leaves page 2 or presses back. On create, the
 * activity also makes sure a local Ehr row exists for mEhrId.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RadioGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.greenDao.DaoManager;
import me.garsavio.support.greenDao.Ehr;
import me.garsavio.support.greenDao.EhrDao;

/**
 * 健康档案页面：基本信息、健康史和生活习惯三个标签页.
 *
 */
@ContentView(id = R.layout.patient_health_archive_layout)
public class PatientHealthArchiveActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.ehr_radio_group)
    protected RadioGroup mEhrTab;
    @ViewBinding(id = R.id.ehr_view_pager)
    protected ViewPager mViewPager;

    @IntentArgs(key = "ARG_EHR_ID")
    protected String mEhrId = "";

    public EhrDao mEhrDao;
    /**
     * Loaded or created by createEhrRecord during onCreate; it is null until initDao runs.
     */
    public Ehr mEhr;

    /**
     * Set when the adapter builds or restores page 2. It is used to save unsaved habit edits when leaving
     * that page or the activity.
     */
    private HabitFragment mHabitFragment = null;

    // last tab position, to control auto update for the habit page
    private int mLastTabPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every tab child gets its own listener. The same child count also sets the number of
        // pages in getCount, so tabs and pages line up by position.
        for (int i = 0; i < mEhrTab.getChildCount(); i++) {
            mEhrTab.getChildAt(i).setOnClickListener(new TabClickListener(mEhrTab, mViewPager));
        }
        setTitle("健康档案");
        mViewPager.setAdapter(new HealthArchivePagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new TabPageChangeListener(mEhrTab));
        initDao(); // for create ehr record in the database.
    }

    @Override
    public void onBackPressed() {
        // if user click back button, check to update the habit information.
        checkToUpdateHabitInfo();
        super.onBackPressed();
    }

    /**
     * Clearing habitPageUnsaved after updateHabit stops a later tab change or back press from
     * sending the same edits again; with no habit page built yet, nothing happens.
     */
    private void checkToUpdateHabitInfo() {
        if (mHabitFragment != null && mHabitFragment.habitPageUnsaved) {
            mHabitFragment.updateHabit();
            mHabitFragment.habitPageUnsaved = false;
        }
    }

    private void initDao() {
        mEhrDao = DaoManager.getDaoSession(this, "GarsavioClinicDB").getEhrDao();
        createEhrRecord();
    }

    private void createEhrRecord() {
        // Reuses the first stored row with this id; with none, it inserts a new Ehr that has only
        // the id set and nulls for the other three constructor arguments.
        synchronized (this) {
            List<Ehr> records = mEhrDao.queryBuilder()
                    .where(EhrDao.Properties.EhrID.eq(mEhrId)).list();
            if (records.size() > 0) {
                mEhr = records.get(0);
            } else {
                mEhr = new Ehr(mEhrId, null, null, null);
                mEhrDao.insert(mEhr);
            }
        }
    }

    private static class TabClickListener implements View.OnClickListener {
        private ViewPager viewPager;
        private RadioGroup radioGroup;

        private TabClickListener(RadioGroup radioGroup, ViewPager viewPager) {
            this.radioGroup = radioGroup;
            this.viewPager = viewPager;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // The pager index is read back from the group after checking, so it matches the
            // clicked child; for example, tapping the third tab moves the pager to page 2.
            getCheckedView(radioGroup).setChecked(false);
            ((Checkable) v).setChecked(true);
            viewPager.setCurrentItem(getCheckedIndex(radioGroup));
        }

        private static Checkable getCheckedView(ViewGroup viewGroup) {
            return (Checkable) viewGroup.getChildAt(getCheckedIndex(viewGroup));
        }

        /**
         * Returns the position of the first checked Checkable child, or -1 if none is checked;
         * non-Checkable children are skipped but still count toward positions.
         */
        private static int getCheckedIndex(ViewGroup viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof Checkable) {
                    if (((Checkable) child).isChecked()) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        private RadioGroup radioGroup;

        private TabPageChangeListener(RadioGroup radioGroup) {
            this.radioGroup = radioGroup;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Clears every tab and then checks the one at the new page position, so each tab child
            // must be Checkable.
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                ((Checkable) radioGroup.getChildAt(i)).setChecked(false);
            }
            ((Checkable) radioGroup.getChildAt(position)).setChecked(true);

            // mLastTabPos still holds the page being left, so the habit save runs only when
            // leaving page 2: a swipe from 2 to 1 saves, and a swipe from 1 to 2 does not.
            if (mLastTabPos == 2) // check to update the habit information.
                checkToUpdateHabitInfo();
            mLastTabPos = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class HealthArchivePagerAdapter extends FragmentPagerAdapter {
        public HealthArchivePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the tab count, so adding a tab adds a page.
            return mEhrTab.getChildCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can reuse a fragment the FragmentManager already holds without
            // calling getItem, so this captures page 2's HabitFragment in that case too.
            Object item = super.instantiateItem(container, position);
            if (position == 2 && item instanceof HabitFragment) {
                mHabitFragment = (HabitFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            // Every page receives the same ARG_EHR_ID argument as this activity.
            Bundle args = new Bundle();
            args.putString("ARG_EHR_ID", mEhrId);
            switch (position) {
                case 0:
                    Fragment info = new BasicInfoFragment();
                    info.setArguments(args);
                    return info;
                case 1:
                    Fragment diseaseFragment = new HealthHistoryFragment();
                    diseaseFragment.setArguments(args);
                    return diseaseFragment;
                case 2:
                    mHabitFragment = new HabitFragment();
                    mHabitFragment.setArguments(args);
                    return mHabitFragment;
            }
            // Any position past 2 gets an empty Fragment.
            return new Fragment();
        }
    }
}
