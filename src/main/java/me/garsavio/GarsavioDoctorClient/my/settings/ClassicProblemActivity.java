/*
 * Login-required host activity whose content comes from activity_classic_problem. After base
 * setup, its title is set to the classic_ask string.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseCompatActivity;

@LoginRequired
@ContentView(id = R.layout.activity_classic_problem)
public class ClassicProblemActivity extends CYBaseCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.classic_ask);
	}
}
