package me.garsavio.chat.model2;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 *
 * 患者首页内容
 *
 */
public class PatientHomeInfo extends JsonModel {

    public static class ConversationInfo extends JsonModel{

        public static class ConversationUser extends JsonModel{
            /**
             * User ids here are ints, while the conversation id is a string.
             */
            @JsonField(key = "id")
            public int id;

            @JsonField(key = "avatar")
            public String avatar;
        }

        @JsonField(key = "conversation_id")
        public String id;

        @JsonField(key = "user_list")
        public ArrayList<ConversationUser> users;
    }
    public static class EhrInfo extends JsonModel{
        @JsonField(key = "id")
        public String id;

        @JsonField(key = "image")
        public String image;

        @JsonField(key = "sex")
        public String sex;

        @JsonField(key = "age")
        public int age;

        @JsonField(key = "name")
        public String name;
    }

    // 待办事务
    @JsonField(key = "todo_list")
    public ArrayList<DoctorHomeInfo.TodoItem> mTodoList;

    @JsonField(key = "conversation_info")
    public ConversationInfo conversationInfo;

    // 显示badge
    @JsonField(key = "has_ehr_badge")
    public Boolean hasEhrBadge;

    // 电子病历
    @JsonField(key = "ehr_id")
    public int ehrID;

    @JsonField(key = "ehr_info")
    public EhrInfo ehrInfo;

    // 用户信息
    @JsonField(key = "family_contact_list")
    public ArrayList<FamilyContact> mFamilyContactList = new ArrayList<FamilyContact>();

    /**
     * Starts at -1 rather than 0 before any value is assigned.
     */
    @JsonField(key = "user_id")
    public int userId = -1;

    @JsonField(key = "username")
    public String username;

    @JsonField(key = "msg")
    public String msg;

    @JsonField(key = "time")
    public long time;

    // 会员信息
    @JsonField(key = "vip_info")
    public ServiceInfo vipInfo;

    /**
     * True only when vipInfo.mStatus equals "vip"; vipInfo itself must be non-null, while a null
     * status just gives false.
     */
    public boolean isActiveVip(){
        return "vip".equals(vipInfo.mStatus);
    }
}
