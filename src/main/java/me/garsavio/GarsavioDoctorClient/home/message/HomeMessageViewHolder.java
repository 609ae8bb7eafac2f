package me.garsavio.GarsavioDoctorClient.home.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.homemsg.HomeMessage;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.widget.image.RoundedImageView;

public class HomeMessageViewHolder extends G7ViewHolder<HomeMessage> {

    @ViewBinding(id = R.id.home_message_iv_icon)
    protected RoundedImageView mIconView;

    @ViewBinding(id = R.id.home_message_iv_badge)
    protected ImageView mBadge;

    @ViewBinding(id = R.id.home_message_tv_username)
    protected TextView mUsernameView;

    @ViewBinding(id = R.id.home_message_tv_content)
    protected TextView mContentView;

    @ViewBinding(id = R.id.home_message_tv_time)
    protected TextView mTimeView;

    @ViewBinding(id = R.id.home_message_tv_tag)
    protected TextView mTagView;

    @ViewBinding(id = R.id.home_message_tip_tag)
    protected TextView mTipTag;

    @Override
    public int getViewLayout(HomeMessage item) {
        return R.layout.cell_home_message;
    }

    @Override
    protected void setData(Context context, HomeMessage item) {
        Log.d(getClass().getName(), item.toString());
        if ("graph".equals(item.type)) {
            mIconView.setImageResource(R.drawable.home_msg_problem);
        } else if ("summary".equals(item.type)) {
            mIconView.setImageResource(R.drawable.home_msg_problem);
        } else if ("phone".equals(item.type)) {
            mIconView.setImageResource(R.drawable.home_msg_phone);
        } else if ("register".equals(item.type)) {
            mIconView.setImageResource(R.drawable.home_msg_add_reg);
        } else if ("chat".equals(item.type)) {
            mIconView.setImageResource(R.drawable.home_msg_problem);
        } else if ("fans".equals(item.type)) {
            mIconView.setImageResource(R.drawable.home_msg_fans);
        } else if ("reading".equals(item.type)) {
            mIconView.setImageResource(R.drawable.home_msg_today_reading);
        } else if ("video".equals(item.type)) {
            mIconView.setImageResource(R.drawable.home_msg_video);
        } else if ("reward_doctor".equals(item.type)) {
            mIconView.setImageResource(R.drawable.home_msg_thank);
        } else if ("doctor_invite_user".equals(item.type)) {
            mIconView.setImageResource(R.drawable.recommend_icon);
        } else if ("hospital_guide".equals(item.type)) {
            mIconView.setImageResource(R.drawable.home_msg_hospital);
        } else if ("personal_doctor".equals(item.type)) {
            if (!TextUtils.isEmpty(item.image)) {
                mIconView.setImageURL(item.image, context);
            } else {
                mIconView.setImageResource(R.drawable.image_placeholer_large);
            }
        } else if ("wap".equals(item.type)) {
            if(!TextUtils.isEmpty(item.image)) {
                mIconView.setImageURL(item.image, context);
            } else {
                mIconView.setImageResource(R.drawable.image_placeholer_large);
            }
        } else if ("new_message".equals(item.type)) {
            if(!TextUtils.isEmpty(item.image)) {
                mIconView.setImageURL(item.image, context);
            } else {
                mIconView.setImageResource(R.drawable.image_placeholer_large);
            }
        }else if ("doctor_group_chat".equals(item.type)) {
            mIconView.setImageResource(R.drawable.default_group_avatar);        //群聊默认
            mIconView.setOval(true);
            if(!TextUtils.isEmpty(item.image)){
                mIconView.setImageURL(item.image, context);             //获取群聊图标
            }
        }else if("doctor_group_chat_in_one".equals(item.type)){
            mIconView.setImageResource(R.drawable.group_notice_icon);
        }else if("doctor_group_apply".equals(item.type)){
            mIconView.setImageResource(R.drawable.group_notice_icon);
        }else if("consultation_chat".equals(item.type)){
            mIconView.setImageResource(R.drawable.consult_chat_icon);
        }
        else {
            mIconView.setImageResource(R.drawable.unrecognized_message);
            mUsernameView.setText(R.string.version_reminder);
            mContentView.setText(R.string.update_version);
            mTimeView.setText(item.time);
            mTagView.setText("");
            mBadge.setVisibility(View.GONE);
            return;
        }

        if("doctor_group_chat".equals(item.type)){              //判断消息是不是新的
            try{
                long tmp = Long.parseLong(item.id);
                if(tmp >getNewestMessageID(context, item.conversationID)){
                    item.badge = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        if("consultation_chat".equals(item.type)){
            try{
                long tmp = Long.parseLong(item.id);
                if(tmp > getConsultationNewestID(context,item.conversationID)){
                    item.badge  = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        mBadge.setVisibility(item.badge ? View.VISIBLE : View.GONE);


        String location = TextUtils.isEmpty(item.location) ? "" : String.format(" (%s)", item.location);// 地址
        if("consultation_chat".equalsIgnoreCase(item.type))     //医患会话的显示有点差别
            mUsernameView.setText(item.patient);
        else
            mUsernameView.setText(item.username + location);

        if("consultation_chat".equalsIgnoreCase(item.type)){
            mContentView.setText(item.username + " ："+item.content);      //医患会话显示病人名字和内容
        }else{
            mContentView.setText(item.content);
        }
        mTimeView.setText(item.time);
        if("doctor_group_chat".equals(item.type)){          //群聊消息不需要显示tag
            mTagView.setVisibility(View.GONE);
        }else{
            mTagView.setVisibility(View.VISIBLE);
            mTagView.setText(item.tag);
        }
        if("doctor_group_chat_in_one".equals(item.type)){
            if(Integer.parseInt(item.newMessageNum) ==0){

                mBadge.setVisibility(View.GONE);
                mContentView.setTextColor(context.getResources().getColor(R.color.gray_a5));            //文字样式显示为灰色


                mContentView.setText(item.username+":"+item.content);

            }else{
                mBadge.setVisibility(View.VISIBLE);


                mContentView.setTextColor(context.getResources().getColor(R.color.text_orange));            //文字颜色显示为橙色
                mContentView.setText(String.format(context.getString(R.string.home_message_item_content_for_group_chat_in_one),item.newMessageNum));
            }

            mUsernameView.setText(context.getString(R.string.home_message_item_title));
            mTagView.setText("");
        }else{
            mContentView.setTextColor(context.getResources().getColor(R.color.gray_a5));
        }

        if (item.transferProblem){
            mTipTag.setText(context.getString(R.string.problem_tag_transferred));
            mTipTag.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.qaTag)){
            mTipTag.setText(item.qaTag);
            mTipTag.setVisibility(View.VISIBLE);
        } else{
            mTipTag.setVisibility(View.GONE);
        }
    }

    public void hideBadge() {
        mBadge.setVisibility(View.GONE);

    }

    public void setContent(String content) {
        mContentView.setText(content);
    }

    public long getNewestMessageID(Context context, String conversationID){     //获取上次消息的ID
        SharedPreferences newestMessageID = context.getSharedPreferences("GROUP_CHAT_PREFERENCE", Context.MODE_PRIVATE);
        long tmp = 0;
        try{
            tmp = newestMessageID.getLong("NEWEST_GROUP_MESSAGE_ID_" + conversationID, (long)0);
        }catch(ClassCastException ex){
            // 旧数据以字符串保存
            tmp = Long.valueOf(newestMessageID.getString("NEWEST_GROUP_MESSAGE_ID_" + conversationID, "0"));
        }
        return tmp;
    }

    public long getConsultationNewestID(Context context,String conversationID){
        SharedPreferences newID = context.getSharedPreferences("CONSULTATION_CHAT_PREFERENCE",Context.MODE_PRIVATE);
        long tmp= 0;
        try{
            tmp = newID.getLong("NEWEST_CONSULTATION_MESSAGE_ID_"+conversationID,(long) 0);
        }catch (ClassCastException e){
            tmp = Long.valueOf(newID.getString("NEWEST_CONSULTATION_MESSAGE_ID_"+conversationID,"0"));
        }

        return tmp;
    }
}
