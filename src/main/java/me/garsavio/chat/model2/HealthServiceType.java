/*
 * String codes for health service categories, kept as constants in a class with no other members
 * and compared as plain strings.
 */
package me.garsavio.chat.model2;

public class HealthServiceType {

    /**
     * 运动损伤
     */
    public static final String SPORTS_INJURY = "sports_injury";
    /**
     * 关爱子女
     */
    public static final String BABY = "baby";
    /**
     * 高血压
     */
    public static final String HYPERTENSION = "hypertension";
    /**
     * 呵护心灵
     */
    public static final String PSYCHOLOGY = "psychology";
    /**
     * 备孕/孕期
     */
    public static final String PREGNANT = "pregnant";

    /**
     * 全科
     */
    public static final String QUANKE = "quanke";
}
