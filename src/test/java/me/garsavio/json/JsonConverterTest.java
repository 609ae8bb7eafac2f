/*
 * Exercises JsonConverter through DoctorInfo.fromJSONString and the static j2o and o2j. The tests
 * cover nested models, lenient type coercion, defaults kept for missing or null keys, and lists of
 * strings and of models. They also cover a round trip through toJSONObject and toString. Each test
 * parses a literal JSON string and asserts on the filled fields.
 */
package me.garsavio.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.account.DoctorInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonConverterTest {

    /** Only for the list rules: no app model with such lists is in the build yet. */
    public static class Group {
        @JsonField(key = "tags")
        private ArrayList<String> tags;
        /**
         * Either key fills members: listsOfStringsAndOfModels supplies member_list while the round
         * trip supplies members, so both alternatives are exercised.
         */
        @JsonField(key = {"members", "member_list"})
        ArrayList<Group> members;
        @JsonField(key = "name")
        String name;
    }

    /**
     * The cast shows fromJSONString is not declared to return DoctorInfo; the instance it yields
     * is the one the tests assert on.
     */
    private static DoctorInfo parse(String json) {
        return (DoctorInfo) new DoctorInfo().fromJSONString(json);
    }

    @Test
    public void nestedModelIsFilled() {
        DoctorInfo info = parse("{\"notice\": {\"id\": 7, \"title\": \"Holiday\"}}");
        assertEquals("7", info.mClinicNotice.mClinicNoticeId);
        assertEquals("Holiday", info.mClinicNotice.mClinicNoticeTitle);
    }

    @Test
    public void valuesAreCoercedLeniently() {
        // Coercions shown: string "3" becomes int 3, 12.0 becomes int 12, number 1024 becomes
        // String "1024", 1 and "true" become true, and 0 becomes false.
        DoctorInfo info = parse("{\"doc_reg_info\": \"3\", \"committee_id\": 12.0, \"doc_id\": 1024,"
                + " \"is_apply_garsavio\": 1, \"has_speciality\": \"true\", \"success\": 0}");
        assertEquals(3, info.mRegisterStage);
        assertEquals(12, info.mCommitteeId);
        assertEquals("1024", info.mDocId);
        assertTrue(info.mIsApplyGarsavio);
        assertTrue(info.mHasSpeciality);
        assertFalse(info.isSuccess);
    }

    @Test
    public void missingOrNullKeysKeepDefaults() {
        // An absent key and an explicit null both leave the field's initial value, which the
        // assertions show as -1, 1, an empty string and true for isSuccess.
        DoctorInfo info = parse("{\"doc_name\": \"Dr. Li\", \"committee_id\": null}");
        assertEquals("Dr. Li", info.mDisplayName);
        assertEquals(-1, info.mCommitteeId);
        assertEquals(1, info.mRegisterStage);
        assertEquals("", info.mClinicName);
        assertTrue(info.isSuccess);
    }

    @Test
    public void listsOfStringsAndOfModels() throws Exception {
        // The non-string element 2 in tags is kept as the string "2", and the nested Group y
        // without tags still parses.
        Group g = (Group) JsonConverter.j2o(new JSONObject("{\"tags\": [\"a\", 2],"
                + " \"member_list\": [{\"name\": \"x\", \"tags\": [\"b\"]}, {\"name\": \"y\"}]}"), Group.class);
        assertEquals(2, g.tags.size());
        assertEquals("2", g.tags.get(1));
        assertEquals(2, g.members.size());
        assertEquals("x", g.members.get(0).name);
        assertEquals("b", g.members.get(0).tags.get(0));
        assertEquals("y", g.members.get(1).name);
    }

    @Test
    public void toJSONObjectRoundTrip() throws Exception {
        DoctorInfo info = parse("{\"doc_name\": \"Dr. Li\", \"doc_reg_info\": 2,"
                + " \"notice\": {\"id\": \"5\", \"title\": \"T\"}, \"has_speciality\": true}");
        JSONObject json = info.toJSONObject();
        assertEquals("T", json.getJSONObject("notice").getString("title"));
        // toString must emit JSON that fromJSONString reads back, so parsing it again reproduces
        // the fields, including the nested notice.
        DoctorInfo copy = parse(info.toString());
        assertEquals("Dr. Li", copy.mDisplayName);
        assertEquals(2, copy.mRegisterStage);
        assertEquals("5", copy.mClinicNotice.mClinicNoticeId);
        assertTrue(copy.mHasSpeciality);

        Group g = (Group) JsonConverter.j2o(new JSONObject("{\"tags\": [\"a\"], \"members\": [{\"name\": \"x\"}]}"), Group.class);
        // o2j writes each list under a key that j2o accepts, so both the string list and the model
        // list survive the trip.
        Group back = (Group) JsonConverter.j2o(JsonConverter.o2j(g), Group.class);
        assertEquals("a", back.tags.get(0));
        assertEquals("x", back.members.get(0).name);
    }
}
