/*
 * Receives the date chosen in HouseLoanFragment2's picker and writes it into the fragment's shared
 * calendar. If that moment is not later than now, it stores the formatted string as startDate and
 * relabels the start row.
 */
package cn.torvarex.wealths.loan;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.torvarex.framework.UMApp;
import cn.torvarex.util.DateFormatter;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener{
    final HouseLoanFragment2 fragment;

    DateSetListener(HouseLoanFragment2 fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDateSet(DatePicker dp, int year, int month, int day){
        fragment.calendar.set(Calendar.YEAR, year);
        fragment.calendar.set(Calendar.MONTH, month);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, day);

        // Hours and minutes are left as they were, so picking today compares against the time
        // already held in calendar. A rejected date still stays in calendar, so the picker reopens
        // on it while startDate keeps its older value.
        if (fragment.calendar.getTimeInMillis() > System.currentTimeMillis()) {
            UMApp.getInstance().showToast("开始时间超过现在时间");
            return;
        }

        String dateStr = DateFormatter.formatCalendar(fragment.calendar);
        fragment.startDate = dateStr;

        fragment.startItem.bindFormItem("起始还款", fragment.startDate + "",
                "", false, false);
    }
}
