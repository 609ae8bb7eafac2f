/*
 * Row model for the problem list: it adds the new_assigned and star JSON fields to ProblemItem,
 * and the row holder reads mNewAssigned to decide on its status label.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemItem;
import me.garsavio.json.annotation.JsonField;

public class TextProblem extends ProblemItem {
    @JsonField(key = "new_assigned")
    public boolean mNewAssigned;
    @JsonField(key = "star")
    public int mStar;
}
