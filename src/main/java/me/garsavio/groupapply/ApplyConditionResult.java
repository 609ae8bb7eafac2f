/*
 * Holds the text read from the condition key.
 */
package me.garsavio.groupapply;

import me.garsavio.json.annotation.JsonField;

public class ApplyConditionResult {
	@JsonField(key = "condition")
	public String mCondition;
}
