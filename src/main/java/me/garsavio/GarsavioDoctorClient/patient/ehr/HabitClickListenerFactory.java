/*
 * Builds click listeners for habit rows. The first overload looks up a request code and a title
 * for a text-field key in HabitRequestCodeMap and HabitTitleMap and wraps them in a
 * HabitTextEditClickListener; the second picks a dialog listener by habit name.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;
import android.widget.TextView;

import java.util.Map;

public class HabitClickListenerFactory {

	private static Map<String, Integer> TypeToRequestCodeMap = new HabitRequestCodeMap();
	private static Map<String, String> TypeToTitleMap = new HabitTitleMap();
	
	public static View.OnClickListener getOnClickListenerByType(
		HabitFragment parent, String type, TextView editTextView) {
		// type must be a key here: a missing key gives null, which throws NullPointerException
		// when unboxed into int.
		int requestCode = TypeToRequestCodeMap.get(type);
		String title = TypeToTitleMap.get(type);

		return new HabitTextEditClickListener(parent, requestCode, title, editTextView);
	}
	
	public static View.OnClickListener getOnClickListenerByType(
		PatientHealthArchiveActivity parent, HabitFragment fragment, String type) {
		View.OnClickListener result = null;

		// Unknown types fall through and null is returned; a null type throws on equals.
		if (type.equals("drink")) {
			result = new DrinkClickListener(fragment, parent);
		} else if (type.equals("smoke")) {
			fragment.drinkTV.getText().toString();

			result = new SmokeClickListener(fragment, parent);
		} else if (type.equals("meals")) {
			result = new MealsClickListener(fragment, parent);
		} else if (type.equals("sleep")) {
			result = new SleepClickListener(fragment, parent);
		} else if (type.equals("toilet")) {
			result = new ToiletClickListener(fragment, parent);
		} else if (type.equals("drug")) {
			result = new DrugClickListener(fragment, parent);
		}

		return result;
	}
}
