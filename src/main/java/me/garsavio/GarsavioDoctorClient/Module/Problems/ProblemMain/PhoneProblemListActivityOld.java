package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.Base.BaseBadgeHost;
import me.garsavio.GarsavioDoctorClient.Global.BadgeLoader;
import me.garsavio.GarsavioDoctorClient.Global.BadgeManager;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.Common.Base.CommonListActivity;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.foundation.base.XListView;

/**
 * 问题列表，分为新预约、待完成预约和已完成预约三个Tab。
 */

@Deprecated
@ActivityMarker
public class PhoneProblemListActivityOld extends
        CommonListActivity<ProblemItem> implements BaseBadgeHost.RemoteDataListener,
        XListView.OnRefreshListener {
    /**
     * One adapter per tab, indexed by type 0 to 2 and filled in onContinueCreate.
     */
    private PhoneProblemAdapterOld[] mAdapter = null;

    // 预约状态，用于请求不同的URL。
    @IntentArgs(key = "b1")
    int mType = 0;

    private View.OnClickListener mSegmentButtonListener = new SegmentClickListener(
            this);

    @Override
    protected LoadMoreGroupedAdapter<ProblemItem> createAdapter(Object type) {
        // Adapters are built in onContinueCreate and handed out by getAdapter, not created here.
        return null;
    }

    @Override
    protected boolean isSameItem(Object tag, ProblemItem object) {
        // Items match by problem id, ignoring case. A tag of any other type never matches.
        if (tag instanceof ProblemItem) {
            ProblemItem reservation = (ProblemItem) tag;
            return reservation.getProblemId().equalsIgnoreCase(
                    object.getProblemId());
        }

        return false;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected String getURL(boolean refresh, Object type) {
        char inProgressStatus;
        int intType = (Integer) type;
        // Type 0 asks for status s, 1 for c, and any other value for t.
        switch (intType) {
            case 0:
                inProgressStatus = 's';
                break;
            case 1:
                inProgressStatus = 'c';
                break;
            default:
                inProgressStatus = 't';
                break;
        }

        return String.format("/api/clinic/doc_order/?status=%c", inProgressStatus);
    }

    @Override
    protected AdapterView.OnItemClickListener getItemClickListener() {
        return null;
    }

    @Override
    protected WebOperation.OperationResponse parseResponseString(String json, Object type) {
        return null;
    }

    @Override
    protected int getCacheDuration(Object type) {
        return 360;
    }

    @Override
    protected LoadMoreGroupedAdapter<ProblemItem> getAdapter(Object type) {
        // The type must be 0, 1 or 2; any other value is outside the array.
        return mAdapter[((Integer) type).intValue()];
    }

    @Override
    protected int getEmptyStringId(Object type) {
        return R.string.reservation_list_empty_hint;
    }

    @Override
    protected Class<?> getObjectClazz(Object type) {
        return ProblemItem.class;
    }

    @Override
    protected void loadData(boolean force, boolean refresh) {
        // Only the selected tab's type is loaded.
        super.loadData(force, refresh, mType);
    }

    @Override
    protected boolean updateListUI(Object type) {
        boolean result = true;

        /**
         * 更新新预约列表时，重新加载电话预约角标
         */
        if (((Integer) type).intValue() == 0) {
            // The flag is true only while the new-reservation tab is selected.
            BadgeLoader.loadBadge("tel",
                    mType == 0, PhoneProblemListActivityOld.this, this);
        }

        // A list that is not the selected tab reports false.
        if (((Integer) type).intValue() != mType) {
            return false;
        }

        return result;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        String[] segmentTitles = {
                PhoneProblemListActivityOld.this.getString(R.string.new_reservation),
                PhoneProblemListActivityOld.this.getString(R.string.ongoing_reservation),
                PhoneProblemListActivityOld.this.getString(R.string.completed_reservation), };
        getNavigationBar().setCenterSegmentButton(segmentTitles,
                mSegmentButtonListener);
        getNavigationBar().setCenterSegementIndex(mType);

        // Must run before getAdapter(mType) below. The three adapters match the three segment
        // titles and types 0 to 2.
        mAdapter = new PhoneProblemAdapterOld[3];
        for (int i = 0; i < 3; ++i) {
            mAdapter[i] = new PhoneProblemAdapterOld(this);
        }

        mCommonListView.getListView().setAdapter(getAdapter(mType));
    }

    @Override
    protected void onContinueResume() {
        super.onContinueResume();

        updateBadges();
    }

    @Override
    protected void updateBadges() {
        BadgeManager badgeManager = UserManager.getUser(this).getBadgeManager();
        // Only the first two tabs carry counts; completed reservations get none.
        getNavigationBar().setTabsNumNotification(
                badgeManager.getNewReservationBadge(), 0);
        getNavigationBar().setTabsNumNotification(
                badgeManager.getOngoingReservationBadge(), 1);
    }

    @Override
    public void onGetRemoteDataFinish(int id, Object object, Exception error) {
        // Badges refresh even when the load failed.
        updateBadges();
    }
}
