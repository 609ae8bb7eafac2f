/*
 * Holds the parsed reward list reply: the JsonField keys map the total money value, the count of
 * rewarding users and the list of reward entries onto public fields.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

//奖赏名单列表 数据类
public class RewardsData extends JsonModel {

    @JsonField(key="rewards")
    public ArrayList<RewardItem> mRewardItems;	//打赏列表

    @JsonField(key="money")
    public int money;		//财富值

    @JsonField(key="user_num")
    public int userNum;		//打赏人数

    /**
     * Each reward entry is parsed as its own JsonModel; price is an int, while problem_id and
     * created_time are kept as the raw strings from the JSON.
     */
    public static class RewardItem extends JsonModel {

        @JsonField(key="user_image")
        public String userImage;	 //头像

        @JsonField(key="problem_id")
        public String problemId;	 //问题id

        @JsonField(key="price")
        public int price;		//打赏价格

        @JsonField(key="reward_words")
        public String rewardWords; //打赏留言

        @JsonField(key="username")
        public String userName;	   //昵称

        @JsonField(key="created_time")
        public String createdTime;  //打赏时间
    }

}
