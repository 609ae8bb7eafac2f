package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import me.garsavio.support.network.request.FormRequest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.Base.BaseBadgeHost;
import me.garsavio.GarsavioDoctorClient.Module.Problems.BaseProblemListFragmentOld;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemApi;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.Common.Utility.RefreshManager;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityMarker
@ActivityUrl(url = "garsavio://my.clinic/subscribed_problems/")
public class ClassicProblemFragment extends BaseProblemListFragmentOld
        implements BaseBadgeHost.RemoteDataListener {
    @Override
    protected Class<?> getObjectClazz(Object data) {
        return ProblemItem.class;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    /**
     * Pages hold 20 items. start_num is the adapter's current item count when needLogin is true,
     * otherwise 0. With 40 items loaded the request asks for start_num=40.
     */
    @Override
    protected String getURL(boolean needLogin, Object data) {
        int offset = 0;
        if(needLogin) {
            offset = this.getAdapter(null).getItemCount();
        }

        return "/api/clinic/doctor/classic/?count=20" +
                "&start_num=" + String.valueOf(offset);
    }

    @Override
    protected int getCacheDuration(Object data) {
        return 30;
    }

    @Override
    protected LoadMoreGroupedAdapter createAdapter(Object data) {
        return new ClassicProblemListAdapter(this.getActivity());
    }

    /**
     * The outcome comes back through onGetRemoteDataFinish, which is given this fragment as the
     * listener.
     */
    final void deleteProblem(ProblemItem userProblem) {
        ProblemApi.delSubscribeProblem(userProblem.getProblemId(), this.getActivity(), this);
    }

    @Override
    public void onGetRemoteDataFinish(int operation, Object responseObj, Exception error) {
        String errorMessage = "网络连接失败";

        // Only operation 12 is handled. Any other operation does nothing.
        switch (operation)
        {
            case 12:
                // do/while(false) lets the success path break out and skip the failure toast. The
                // default network-failure text is replaced only by a non-empty server message.
                do {
                    if (error == null) {
                        FormRequest.ParsedResult result = (FormRequest.ParsedResult) responseObj;
                        if (result != null && result.succ) {
                            // Both problem lists are flagged for refresh, then this list reloads.
                            RefreshManager.setRefresh(RefreshManager.RefreshType.PROBLEM_LIST_REFRESH);
                            RefreshManager.setRefresh(RefreshManager.RefreshType.NEW_PROBLEM_LIST_REFRESH);
                            this.showToast("删除成功");
                            loadData(false, true);
                            break;
                        } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                            errorMessage = result.msg;
                        }
                    }
                    this.showToast("删除失败: " + errorMessage);
                } while (false);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getNavigationBar().setTitle("经典问诊");
        // Divider height is 1 px.
        mCommonListView.getListView().setDividerHeight(1);
        mCommonListView.getListView().setOnItemLongClickListener(new ProblemLongClickListener(this));
    }
}
