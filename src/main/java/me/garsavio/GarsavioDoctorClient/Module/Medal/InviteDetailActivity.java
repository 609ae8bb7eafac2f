/*
 * Screen whose layout comes from its ContentView annotation; once the base class finishes its
 * creation step, it only sets the navigation bar title from a string resource.
 */
package me.garsavio.GarsavioDoctorClient.Module.Medal;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.g7anno.annotation.ContentView;

@ContentView(id = R.layout.activity_invite_detail)
public class InviteDetailActivity extends CYDoctorActivity {

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        getNavigationBar().setTitle(getString(R.string.invite_detail_title));
    }
}
