package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import me.garsavio.support.widget.MakeSureDialog;

/**
 * Confirming the dialog turns answering on by sending "1".
 */
public class AnswerProblemConfirmDialog extends MakeSureDialog{
    final ProblemStatusSettingActivity activity;
    
    AnswerProblemConfirmDialog(ProblemStatusSettingActivity a,String title,String text) {
        super(title,text);
        activity = a;
    }

    @Override
    protected void onMakeSure() {
        activity.setAnswerProblemStatus("1");
    }
}
