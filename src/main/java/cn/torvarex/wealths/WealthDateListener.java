/*
 * Receives the picked start date and writes it into the fragment's shared calendar; unless it lies
 * in the future, it also stores the formatted date in startDate and shows it in the row.
 */
package cn.torvarex.wealths;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.torvarex.framework.UMApp;
import cn.torvarex.util.DateFormatter;

import java.util.Calendar;

class WealthDateListener implements DatePickerDialog.OnDateSetListener {
	final AddWealthFragment owner;
	WealthDateListener(AddWealthFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYead,
			int dayOfMonth) {
		// The calendar changes before the check, so a rejected future date is still where the next
		// picker opens.
		owner.calendar.set(Calendar.YEAR, year);
		owner.calendar.set(Calendar.MONTH, monthOfYead);
		owner.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		
		if(owner.calendar.getTimeInMillis()>System.currentTimeMillis()){
			UMApp.getInstance().showToast("开始时间超过现在时间");
		}else{
			String startTime=DateFormatter.formatCalendar(owner.calendar);
			owner.startDate= startTime ;
			
			owner.startDateWidget.bindFormItem("起始时间",  startTime+"",  "", false, false);
		}
		
	}
}
