/*
 * Instance initializer maps the same keys as HabitRequestCodeMap to the screen titles used by
 * HabitTextEditClickListener.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import java.util.HashMap;

final class HabitTitleMap extends HashMap {
	{
		put("drink_cnt", "每日饮酒量");
		put("drink_years", "饮酒年限");
		put("smoke_cnt", "每日吸烟只数");
		put("smoke_years", "吸烟年限");
		put("sleep_cnt", "每日睡眠时间");
		put("sleep_irregular_reason", "不规律原因");
		put("toilet_unuaual_symptoms", "异常表现");
	}
}
