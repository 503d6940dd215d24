/*
 * Builds the sheet in code: a vertical grey panel with one white button per option, each tagged
 * with its index, and a red cancel button last. Every button uses this dialog as its click
 * handler, which tells the cancel button apart by identity and the others by their tag.
 */
package cn.torvarex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Sheet of options at the bottom of the screen with a cancel button under them. A tap on an
 * option reports its index (0 = the first option) to the listener; cancel reports false.
 */
public class OptionDialog extends Dialog implements View.OnClickListener {
	private final AppConfigChangeListener listener;
	private final Button cancelButton;

	public OptionDialog(Context context, AppConfigChangeListener listener, String cancelText, String... options) {
		super(context);
		this.listener = listener;
		// This must run before setContentView, because Android rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
		for (int i = 0; i < options.length; i++) {
			Button option = addButton(panel, options[i], Color.rgb(0x33, 0x33, 0x33));
			option.setTag(i);
		}
		cancelButton = addButton(panel, cancelText, Color.rgb(0xE6, 0x4A, 0x3C));
		setContentView(panel);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private Button addButton(LinearLayout panel, String text, int color) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setTextColor(color);
		button.setBackgroundColor(Color.WHITE);
		button.setOnClickListener(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The 2-pixel gap lets the grey panel show between the white buttons as a divider line.
		params.topMargin = 2;
		panel.addView(button, params);
		return button;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, any button just dismisses the dialog. With a listener, the dialog
		// stays open and is passed along, so the listener decides when to call close.
		if (listener == null) {
			close();
		} else if (v == cancelButton) {
			listener.onFlagChanged(this, false);
		} else {
			listener.onIntValueChanged(this, (Integer) v.getTag());
		}
	}

	public void close() {
		dismiss();
	}
}
