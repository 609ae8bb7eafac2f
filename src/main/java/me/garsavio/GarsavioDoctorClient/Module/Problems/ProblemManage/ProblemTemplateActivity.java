package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.os.Bundle;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.Base.RemoteDataOperation.RemoteDataListener;
import me.garsavio.support.network.request.FormRequest.ParsedResult;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.foundation.base.ListViewStatusController.ListStatus;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.foundation.base.XListView;

/**
 * Template list. When mType is 1 the adapter is editable and shows an extra add row.
 */
@ContentView(id=R.layout.activity_common_list)
@ActivityMarker
public class ProblemTemplateActivity extends CYDoctorNetworkActivity implements RemoteDataListener, XListView.OnRefreshListener {

    protected ListViewStatusController mCommonListView;
    @IntentArgs(key="b1")
    int mType = 0;
    @SuppressWarnings("rawtypes")
	ProblemTemplateAdapter mAdapter;

    private boolean mDataLoaded = false;

    @SuppressWarnings({ "unchecked"})
    private void templateManagerUpdateReturn(String msg) {

        if (!TextUtils.isEmpty(msg)) {
            this.showToast(msg);
        }

        updateAdapter(false);

        mAdapter.notifyDataSetChanged();
        this.dismissDialog("submitting");
    }

    @SuppressWarnings("unchecked")
	final void updateAdapter(boolean fromRemote) {
        TemplateManager templateManager = UserManager.getUser(this).getTemplateManager(this);
        mAdapter.clear();
        // The local list is used once a remote load has finished and this is not a pull refresh.
        // Otherwise the list is fetched with this activity as listener. On an exception, the stack
        // trace is printed and the list stays cleared.
        if (mDataLoaded && !fromRemote) {
            mAdapter.addGroup("", templateManager.getTemplateList());
        } else {
            try {
                mAdapter.addGroup("", templateManager.getTemplateList(this, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An editable adapter counts its add row, so it never shows the empty state, even with
        // zero templates.
        if (mAdapter.getCount() > 0) {
            mCommonListView.setStatus(ListStatus.IDLE);
        } else {
            mCommonListView.setStatus(ListStatus.EMPTY, R.string.model_empty_hint);
        }
    }


    @Override
    public void retryLoadingList() {
    }
    
    protected void finishLoading() {
        mCommonListView.getListView().onRefreshComplete();
        mCommonListView.getListView().onLoadMoreComplete();
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        mAdapter = new ProblemTemplateAdapter(this, mType == 1);
        getNavigationBar().setTitle("模板");
        mCommonListView.getListView().setDividerHeight(0);

        mCommonListView.getListView().setOnRefreshListener(this);
        mCommonListView.getListView().setRefreshEnabled(true);

        mCommonListView.getListView().setAdapter(mAdapter);

        mCommonListView.getListView().setOnItemLongClickListener(new TemplateLongClickListener(this));
        mCommonListView.getListView().setOnItemClickListener(new TemplateItemClickListener(this));
    }

    @Override
    public void onContinueResume() {
        super.onContinueResume();
        updateAdapter(false);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        this.updateAdapter(true);
    }

    @Override
    public void onGetRemoteDataFinish(int operationType, Object arg1, Exception arg2) {
        // Every result stops both the refresh and the load-more indicators.
        finishLoading();
        ParsedResult result = (ParsedResult) arg1;
        switch (operationType) {
            case 36:
                // A failed result reloads the list. The dialog is dismissed in both branches.
                if (arg2 == null && result != null && result.succ) {
                    this.showToast("删除成功");
                } else {
                    this.templateManagerUpdateReturn("");
                }
                this.dismissDialog("submitting");
                break;
            case 38:

            	// The flag is set first so the reload reads the local list instead of requesting
            	// the data again.
            	mDataLoaded = true;
                this.templateManagerUpdateReturn("");
                break;
            default:
            	break;
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // mCommonListView is created only when the layout has list_view. onContinueCreate uses it
        // without a null check.
        if (this.findViewById(R.id.list_view) != null) {
            mCommonListView = new ListViewStatusController(this, this);
        }
    }
}
