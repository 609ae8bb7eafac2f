/*
 * Holds a coupon's id and name; Problem keeps a list of these.
 */
package me.garsavio.problem;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ProblemCoupon extends JsonModel{
	@JsonField(key = "id")
	public String id;
	@JsonField(key = "name")
	public String name;
}
