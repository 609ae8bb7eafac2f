/*
 * Shows a titled menu of two rows. Each row opens CandidatesActivity, passing the ordinal of a
 * CandidateType under the patient_type extra to choose which list it shows.
 */
package me.garsavio.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(idStr = "related_patient")
public class RelatedPatientActivity extends CYBaseCompatActivity {

    @ViewBinding(idStr = "my_fans_layout")
    protected LinearLayout mMyFansLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.patient_title);
    }

    @ClickResponder(idStr = "my_fans_layout")
    public void onClickMyFansLayout(View v) {
        // Passes the enum ordinal, so reordering CandidateType changes which list each row opens.
        NV.o(this, CandidatesActivity.class, "patient_type",
                CandidatesActivity.CandidateType.My_Fans.ordinal());
    }

    @ClickResponder(idStr = "my_consults_layout")
    public void onClickMyConsultsLayout(View v) {
        NV.o(this, CandidatesActivity.class, "patient_type",
                CandidatesActivity.CandidateType.My_Consults.ordinal());
    }
}
