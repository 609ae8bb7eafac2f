package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.Global.AppGlobal;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.g7anno.annotation.ContentView;

@ContentView(id = R.layout.activity_simple_list)
public class RegisterHospitalActivity extends CYDoctorActivity {
    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        // Asks the shared AppGlobal instance for the province and city list once the simple-list
        // layout is set.
        AppGlobal.sharedInstance().getProvinceCityList();
    }
}
