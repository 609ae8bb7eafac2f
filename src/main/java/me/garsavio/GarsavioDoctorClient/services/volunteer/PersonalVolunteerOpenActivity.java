/*
 * Shows the rules for opening a personal volunteer service and a button to continue to its
 * settings. onCreate hides the rule section and sends a blocking request for the current doctor's
 * volunteer info. updateView takes the loaded VolunteerInfo, rebuilds one numbered row per rule,
 * and reveals the button and rule section.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_start_volunteer)
public class PersonalVolunteerOpenActivity extends CYBaseCompatActivity {
    @ViewBinding(id = R.id.personal_volunteer_open_button)
    Button mOpenButton;
    @ViewBinding(id = R.id.personal_volunteer_layout_rule_items)
    ViewGroup mRuleItemsLayout;
    @ViewBinding(id = R.id.personal_volunteer_layout_rule)
    ViewGroup mRuleLayout;

    public PersonalVolunteerOpenActivity() {
    }

    private void loadDataAndSetView() {
        VolunteerInfoCallback callback = new VolunteerInfoCallback(this, this);
        VolunteerInfoRequest request = new VolunteerInfoRequest(UserSession.getDocId(), callback);
        // Sent as a blocking operation showing the loading hint, keyed by the doctor id from the
        // current UserSession.
        this.getScheduler().sendBlockOperation(this, request, this.getString(R.string.loading_hint));
    }

    final void updateView(VolunteerInfo volunteerInfo) {
        this.mOpenButton.setVisibility(View.VISIBLE);
        LayoutInflater inflater = this.getLayoutInflater();
        // Clears earlier rule rows so a second call does not duplicate the list.
        this.mRuleItemsLayout.removeAllViews();

        for(int i = 0; i < volunteerInfo.rules.size(); ++i) {
            View itemView = inflater.inflate(R.layout.layout_personal_volunteer_rule_item, (ViewGroup)null);
            ((TextView)itemView.findViewById(R.id.personal_volunteer_tv_rule)).setText(i + 1 + "、" + (String)volunteerInfo.rules.get(i));
            this.mRuleItemsLayout.addView(itemView);
        }

        this.mRuleLayout.setVisibility(View.VISIBLE);
    }

    @ClickResponder(id = {2131624660})
    void toSetPersonalVolunteerActivity(View view) {
        // Opens the settings screen, then finishes this one so going back does not return here.
        NV.o(this, PersonalVolunteerSettingActivity.class, new Object[0]);
        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(this.getString(R.string.personal_volunteer_title));
        // The rules stay hidden until updateView makes them visible.
        this.mRuleLayout.setVisibility(View.GONE);
        this.loadDataAndSetView();
    }
}
