/*
 * Opens MyProblemListActivity for one problem type, sent under key b1.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

/**
 * The header row of a list (e.g. "已关闭"): opens the problem list of its type.
 */
class TypeItemClickListener implements View.OnClickListener {
    private final Context mContext;
    private final int mType;

    TypeItemClickListener(MyProblemListAdapter.ProblemTypeItem item, Context context, int type) {
        mContext = context;
        mType = type;
    }

    @Override
    public void onClick(View v) {
        // Every tap reopens the list with the type fixed at construction.
        NV.o(mContext, MyProblemListActivity.class, "b1", mType);
    }
}
