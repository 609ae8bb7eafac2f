/*
 * HashMap whose instance initializer fills each habit text-field key with its request code when
 * constructed.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import java.util.HashMap;

final class HabitRequestCodeMap extends HashMap {
	{
		put("drink_cnt", 1793);
		put("drink_years", 1794);
		put("smoke_cnt", 1795);
		put("smoke_years", 1796);
		put("sleep_cnt", 1797);
		put("sleep_irregular_reason", 1798);
		put("toilet_unuaual_symptoms", 1799);
	}
}
