/*
 * Screen whose layout, activity_invite_doctor_list, is declared through @ContentView. After the
 * base class setup, it only sets a fixed title.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_invite_doctor_list)
public class InviteDoctorListActivity extends CYBaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("邀请详情");
    }
}
