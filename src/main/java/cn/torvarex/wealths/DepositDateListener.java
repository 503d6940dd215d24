/*
 * Copies a date chosen in the deposit picker into the fragment's calendar and shows it in the date
 * label.
 */
package cn.torvarex.wealths;

import android.app.DatePickerDialog.OnDateSetListener;
import android.widget.DatePicker;

import cn.torvarex.util.DateFormatter;

import java.util.Calendar;

class DepositDateListener implements OnDateSetListener {

	final FixedDepositFragment fragment;
	
	DepositDateListener(FixedDepositFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// There is no check against the current time here, so a future date is accepted. Only
		// year, month and day change; the time of day stays.
		fragment.calendar.set(Calendar.YEAR, year);
		fragment.calendar.set(Calendar.MONTH, monthOfYear);
		fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		String date = DateFormatter.formatCalendar(fragment.calendar);
		fragment.dateView.setText(date);
	}

}
