/*
 * Models the family records read from record_list. Each FamilyRecord nests one FamilyMember under
 * ehr_info, next to a has_badge flag.
 */
package me.garsavio.clinic.group;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class FamilyRecordList extends JsonModel {
	@JsonField(key = "record_list")
	public ArrayList<FamilyRecord> familyRecordList;

	public static class FamilyMember extends JsonModel {
		@JsonField(key = "id")
		public String mEhrID;
		@JsonField(key = "image")
		public String mImageUrl;
		@JsonField(key = "name")
		public String mName;
		@JsonField(key = "cellphone")
		public String mCellphone;
		@JsonField(key = "relation")
		public String mRelation;
	}
	
	public static class FamilyRecord extends JsonModel {
		@JsonField(key = "ehr_info")
		public FamilyMember mEhrInfo;
		/**
		 * Boxed Boolean, so it holds null until a value is assigned, unlike a primitive that would
		 * default to false.
		 */
		@JsonField(key = "has_badge")
		public Boolean mHasBadge;
	}
	
}
