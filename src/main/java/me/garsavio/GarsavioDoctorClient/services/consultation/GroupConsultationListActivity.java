/*
 * Hosts the group consultation list screen. The base onCreate runs first, then the title is set
 * from the group_consultation string resource.
 */
package me.garsavio.GarsavioDoctorClient.services.consultation;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_group_consultation_list)
public class GroupConsultationListActivity extends CYBaseCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setTitle(R.string.group_consultation);
    }
}
