package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import me.garsavio.qa.activity.MyProblemChatActivity;

/**
 * ToMeProblemChatActivity 已分派给我的问题详情的问诊详情页
 * 继承聊天沟通页面父窗体 MyProblemChatActivity
 */
public class ToMeProblemChatActivity extends MyProblemChatActivity {
}
