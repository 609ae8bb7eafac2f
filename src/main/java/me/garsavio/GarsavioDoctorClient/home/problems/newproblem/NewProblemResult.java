/*
 * Receives the JSON reply used by the status and settings requests in this package, with one field
 * per key named in its JsonField annotation. The three lists start as empty ArrayLists rather than
 * null, while the other object and string fields have no initial value.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemItem;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class NewProblemResult extends JsonModel {

	/**
	 * Custom demands hold ProblemItem entries, but emergency calls below hold Problem.
	 */
	@JsonField(key = "custom_demand_list")
	public ArrayList<ProblemItem> mCustomDemands = new ArrayList<ProblemItem>();

	@JsonField(key = "emergency_call_list")
	public ArrayList<Problem> mEmergencyCalls = new ArrayList<Problem>();

	@JsonField(key = "remind_text")
	public String mRemindText;

	@JsonField(key = "rule_text")
	public ArrayList<String> mRuleText;

	/**
	 * Status callbacks compare this with the requested target to tell whether opening (true) or
	 * closing (false) took effect.
	 */
	@JsonField(key = "is_answer_problem")
	public boolean mIsAnswerProblem;

	@JsonField(key = "problem_list")
	public ArrayList<ProblemItem> mProblems = new ArrayList<ProblemItem>();

	@JsonField(key = "confirm_text")
	public String mConfirmText;
	
	@JsonField(key = "confirm_title")
	public String mConfirmTitle;
	
	@JsonField(key = "data_report")
	public DataReport dataReport;
	
	@JsonField(key = "unanswer_badge")
	public boolean unanswerBadge;
}
