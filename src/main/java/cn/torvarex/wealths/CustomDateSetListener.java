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
		fragment.calendar.set(Calendar.YEAR, year);
		fragment.calendar.set(Calendar.MONTH, monthOfYear);
		fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// A future date is rejected with a toast and the label keeps the old date. The calendar
		// still holds the new value, though, so a later submit sends it.
		if (fragment.calendar.getTimeInMillis() > System.currentTimeMillis()) {
			UMApp.getInstance().showToast("开始时间超过现在时间");
		} else {
			String date = DateFormatter.formatCalendar(fragment.calendar);
			fragment.startDateView.setText(date);
		}
	}

}
