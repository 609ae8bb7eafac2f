/*
 * Binds a problem row like the base holder, then also shows the item's qaTag in mTagView.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemItem;

public class TagProblemViewHolder extends BaseProblemViewHolder {

    @Override
    protected void setData(Context context, ProblemItem item) {
        super.setData(context, item);
        // A null or empty tag sets GONE, so the view takes no space; setting it each time also
        // keeps a reused holder from showing an earlier row's tag.
        if (!TextUtils.isEmpty(item.qaTag)) {
            mTagView.setText(item.qaTag);
            mTagView.setVisibility(View.VISIBLE);
        } else {
            mTagView.setVisibility(View.GONE);
        }
    }

}
