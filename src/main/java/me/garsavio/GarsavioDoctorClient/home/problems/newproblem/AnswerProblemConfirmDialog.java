package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import me.garsavio.support.widget.MakeSureDialog;

/**
 * Confirming the dialog turns answering on by sending "1".
 */
public class AnswerProblemConfirmDialog extends MakeSureDialog{
    final ProblemStatusSettingActivity activity;

    /**
     * Used by the framework when it re-creates the dialog; title and text come back from the arguments.
     */
    public AnswerProblemConfirmDialog() {
        this(null, null, null);
    }
    
    AnswerProblemConfirmDialog(ProblemStatusSettingActivity a,String title,String text) {
        super(title,text);
        activity = a;
    }

    @Override
    protected void onMakeSure() {
        ((ProblemStatusSettingActivity) getActivity()).setAnswerProblemStatus("1");
    }
}
