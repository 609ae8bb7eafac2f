/*
 * Renders one ProblemItem as a list row: the title goes to mTitleTv and the formatted tags go to
 * mTagTv.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ClassicProblemCellHolder extends G7ViewHolder<ProblemItem>
{

    @ViewBinding(id = R.id.content)
    TextView mTitleTv;
    @ViewBinding(id = R.id.tag)
    TextView mTagTv;

    public int getViewLayout(ProblemItem problemItem)
    {
        return R.layout.cell_classic_problem;
    }

    protected void setData(Context context, ProblemItem problemItem)
    {
        mTitleTv.setText(problemItem.mProblemTitle);

        String s = problemItem.mTags;
        // Tags arrive joined by "||". For example, "cold||fever" becomes "#cold #fever". An empty
        // string stays empty, so no lone "#" is shown.
        if (s.length() > 0)
            s = "#" + s.replace("||", " #");
        mTagTv.setText(s);
    }


}
