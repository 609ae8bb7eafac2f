/*
 * Lets the user pick topics from the embedded ChooseTopicFragment and returns them to the caller
 * as an activity result. Submitting with nothing selected only shows a toast. Otherwise the list
 * goes into the result intent and the screen closes with RESULT_OK.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.problem.ProblemArticle;
import me.garsavio.support.base.CYBaseCompatActivity;

/**
 * 选择话题
 */
@ContentView(id = R.layout.activity_choose_topic)
public class ChooseTopicActivity extends CYBaseCompatActivity{

	@ViewBinding(id = R.id.choose_topic_frag_list)
	protected ChooseTopicFragment mListFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择话题");
	}
	
	@ClickResponder(id = R.id.choose_topic_btn_submit)
	protected void onSubmitBtnClick(View v) {
		// getSelectTopics must not return null, since isEmpty is called on the result directly.
		ArrayList<ProblemArticle> topics = mListFragment.getSelectTopics();
		if(topics.isEmpty()) {
			showToast("请选择一个话题");
		} else {
			Bundle bundle = new Bundle();
			// The caller reads the list under ProblemArticle's class name.
			bundle.putSerializable(ProblemArticle.class.getName(), topics);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			// setResult must run before finish so the caller receives RESULT_OK together with the
			// topics.
			setResult(RESULT_OK, intent);
			this.finish();
		}
	}

}
