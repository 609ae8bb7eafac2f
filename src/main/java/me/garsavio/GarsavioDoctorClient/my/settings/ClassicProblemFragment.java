/*
 * Paged, refreshable list of the doctor's classic problems, 20 per request, with each row drawn by
 * ClassicProblemCellHolder. A tap opens the problem's chat by id. A long press asks for
 * confirmation and hands OK to DeleteProblemListener. deleteProblem sends the removal through
 * ChatCommonApi with this fragment as the callback, and onGetRemoteDataFinish turns action 12 into
 * a success or failure toast.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chatcommon.api.ChatCommonApi;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest;
import me.garsavio.support.network.request.JsonArrayRequest;

@LoginRequired
public class ClassicProblemFragment extends CYListFragment<ProblemItem> implements AdapterView.OnItemLongClickListener, BaseRequestListener.ResponseCallback
{

    /**
     * Held so that the item click handler can tell whether the delete confirmation is on screen.
     */
    private AlertDialog mLongDialog;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Maps ProblemItem entries in the adapter to ClassicProblemCellHolder rows.
        getAdapter().addViewHolder(ProblemItem.class, ClassicProblemCellHolder.class);
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        getListView().setLoadMoreEnabled(true);
        getListView().setRefreshEnabled(true);
        getListView().setOnItemClickListener(new ClassicItemClickListener());
        // The fragment itself handles long clicks, which raise the delete confirmation.
        getListView().setOnItemLongClickListener(this);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start)
    {
        // The list base class supplies start, which is sent as start_num. The count is fixed at 20
        // per request.
        return new JsonArrayRequest("/api/clinic/doctor/classic/?count=20&start_num=" + start, ProblemItem.class, getWebOperationCallback(start));
    }

    public void onGetRemoteDataFinish(int action, Object data, Exception error)
    {
        // Default failure text, used when the server gives no message of its own.
        String s = "网络连接失败";
        switch (action)
        {
            default:
                break;
            // Only action 12 is handled; any other action is ignored.
            case 12:
                if (error == null)
                {
                    FormRequest.ParsedResult result = (FormRequest.ParsedResult) data;
                    if (result != null && result.succ)
                    {
                        showToast("删除成功");
                        // On success the list is loaded again.
                        loadingData(true);
                    } else
                    {
                        // A non-empty server message replaces the default text. A null result, or
                        // an empty message, keeps the network failure text.
                        if (result != null && !TextUtils.isEmpty(result.msg))
                            s = result.msg;
                        showToast("删除失败: " + s);
                    }
                } else
                {
                    showToast("删除失败: " + "网络连接失败");
                }
                break;
        }
    }

    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id)
    {
        // The item is looked up by the row id cast to int, not by position. Anything that is not a
        // ProblemItem gets no dialog.
        Object localObject = getAdapter().getItem((int) id);
        if ((localObject instanceof ProblemItem))
        {
            final ProblemItem problemItem = (ProblemItem) localObject;
            mLongDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("确定删除该经典问答？")
                    .setPositiveButton(R.string.ok, new DeleteProblemListener(this, problemItem))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            mLongDialog.show();
        }
        // Returning false leaves the event unconsumed, so a tap can follow the long press. The
        // item click handler checks mLongDialog for this reason.
        return false;
    }

    final void deleteProblem(ProblemItem problemItem)
    {
        // The numeric id is turned into a string for the API call. The response comes back through
        // onGetRemoteDataFinish.
        ChatCommonApi.delSubscribeProblem(problemItem.mProblemID + "", getActivity(), this);
    }

    private class ClassicItemClickListener implements AdapterView.OnItemClickListener
    {

        private ClassicItemClickListener()
        {
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            ProblemItem problemItem = (ProblemItem) parent.getItemAtPosition(position);
            // Navigation is skipped while the delete dialog is showing. When no dialog was ever
            // created, the chat opens with the id under "b2".
            if ((mLongDialog == null) || (!mLongDialog.isShowing()))
                NV.o(ClassicProblemFragment.this, MyProblemChatActivity.class, "b2", problemItem.mProblemID + "");
        }

    }

}
