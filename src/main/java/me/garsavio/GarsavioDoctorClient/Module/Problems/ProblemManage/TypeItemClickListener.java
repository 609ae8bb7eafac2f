package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

/**
 * The header row's button: opens the problem list of the item's type.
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
        NV.o(mContext, MyProblemListActivity.class, "b1", mType);
    }
}
