/*
 * Applies a date chosen in the start-date picker to the shared calendar of a CustomWealthFragment.
 * It shows that date in the start-date label unless the date lies after the current moment.
 */
package cn.torvarex.wealths;

import android.app.DatePickerDialog.OnDateSetListener;
import android.widget.DatePicker;

import cn.torvarex.framework.UMApp;
import cn.torvarex.util.DateFormatter;

import java.util.Calendar;

class CustomDateSetListener implements OnDateSetListener {

	final CustomWealthFragment fragment;
	
	CustomDateSetListener(CustomWealthFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Saved so that a rejected date can be rolled back in one step, restoring the time of day
		// as well.
		long previous = fragment.calendar.getTimeInMillis();
		// Only year, month and day are set, so the time of day already in the calendar stays and
		// is part of the comparison with the current time.
		fragment.calendar.set(Calendar.YEAR, year);
		fragment.calendar.set(Calendar.MONTH, monthOfYear);
		fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// A future date is rejected with a toast; the label and the calendar keep the old date.
		if (fragment.calendar.getTimeInMillis() > System.currentTimeMillis()) {
			fragment.calendar.setTimeInMillis(previous);
			UMApp.getInstance().showToast("开始时间超过现在时间");
		} else {
			String date = DateFormatter.formatCalendar(fragment.calendar);
			fragment.startDateView.setText(date);
		}
	}

}
