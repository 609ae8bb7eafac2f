/*
 * Handles a dialog button by asking the fragment to delete the problem captured at construction,
 * through ClassicProblemFragment.deleteProblem.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.DialogInterface;

class DeleteProblemListener implements DialogInterface.OnClickListener {
	final ProblemItem problem;
	final ClassicProblemFragment fragment;
	
	DeleteProblemListener (ClassicProblemFragment fragment, ProblemItem problem) {
		this.fragment = fragment;
		this.problem = problem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.deleteProblem(this.problem);
	}

}
