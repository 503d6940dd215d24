/*
 * Applies a choice from the period dialog. The tapped index picks a text from the options array,
 * which becomes the form's period and is shown with "月" appended.
 */
package cn.torvarex.wealths;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class PeriodPickerListener implements OnClickListener {

	final CustomWealthFragment fragment;
	private final String[] options;
	
	PeriodPickerListener(CustomWealthFragment fragment, String[] options) {
		this.fragment = fragment;
		this.options = options;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Stored without the suffix, e.g. index 11 gives "12", because saveLocalWealth parses
		// period as an integer.
		fragment.period = options[which];
		fragment.periodView.setText(options[which] + "月");
	}

}
