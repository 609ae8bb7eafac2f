/*
 * Integer codes for chat message kinds. They are compile-time constants, so they can serve as
 * switch case labels and be compared with plain int values. All fourteen values are distinct.
 */
package me.garsavio.support.clinic;

public class MessageType {

    public static final int TEXT = 49;

    public static final int IMAGE = 67;

    public static final int AUDIO = 119;

    public static final int TIMESTAMP = 136;

    // 病情摘要
    public static final int SUMMARY = 546;

    // 不能问规则
    public static final int DENY = 550;

    public static final int COUPON = 551;

    public static final int TOPIC = 552;

    // 预约医生
    public static final int APPOINTMENT = 553;

    public static final int REWARD = 560;

    // 订购特殊服务
    public static final int SPECIAL_SERVICE = 561;

    // 评价医生卡片
    public static final int REVIEW = 562;

    // 打点到网页
    public static final int LINKED_TEXT = 563;

    // 打开模板
    public static final int OPEN_TEMPLATE = 564;

}
