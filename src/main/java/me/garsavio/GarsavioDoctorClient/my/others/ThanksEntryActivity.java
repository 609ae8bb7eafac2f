/*
 * Screen whose content comes from activity_thanks_doc_list through ContentView. onCreate only sets
 * the title, after the base class has set up the activity.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_thanks_doc_list)
public class ThanksEntryActivity extends CYBaseCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.other_thanks);
	}
}
