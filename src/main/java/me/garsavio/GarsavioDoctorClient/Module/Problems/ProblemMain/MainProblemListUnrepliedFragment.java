/*
 * Supplies the unreplied problem list. It uses the same paged clinic-problem URL as the answered
 * list, with type '1', which initView sets after base setup. After each loadDataList call it
 * notifies an optional LoadDataListener, which the containing list installs. onResume reloads when
 * the refresh manager reports a problem-list refresh.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.view.View;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Module.Problems.BaseProblemListFragment;
import me.garsavio.support.account.UserSession;
import me.garsavio.Common.Utility.RefreshManager;
import me.garsavio.Common.Utility.RefreshManager.RefreshType;

/**
 * 
 * 该类为“主菜单——问题列表——未回复”专用Fragment。
 * 
 */
public class MainProblemListUnrepliedFragment extends BaseProblemListFragment {
    /**
     * Notified right after the base loadDataList call returns, once per load request.
     */
    public interface LoadDataListener {
        void onLoad();
    }

    /**
     * Null until setLoadRemoteDataListener is called; loads then notify no one.
     */
    private LoadDataListener mLoadRemoteDataListener;

    @Override
    protected String getUrl(int startNum, int count) {
        // The doctor id appears both first and last in the query, with the same value each time.
        return String
                .format(Locale.US,
                        "/api/clinic/problem/?doc_id=%s&type=%c&start_num=%d&count=%d&sort=1&doc_id=%s",
                        UserSession.getDocId(), mType, startNum, count, UserSession.getDocId());
    }

    @Override
    protected void loadDataList(boolean isStopFooter, boolean isAutoScroll) {
        super.loadDataList(isStopFooter, isAutoScroll);
        // The listener runs after the base load call, so it sees the load already started.
        if (mLoadRemoteDataListener != null) {
            mLoadRemoteDataListener.onLoad();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (RefreshManager.isRefresh(RefreshType.PROBLEM_LIST_REFRESH)) {
            this.loadDataList(false, true);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mType = '1';
    }

    public void setLoadRemoteDataListener(LoadDataListener listener) {
        mLoadRemoteDataListener = listener;
    }
}
