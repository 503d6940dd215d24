/*
 * Dialog with a title, a message, a text input and a clear icon. Clicks are reported by code to a
 * single OnChoiceListener. Cancel and confirm notify the listener first, then hide the soft
 * keyboard and cancel the dialog; clear only notifies and leaves the dialog open. Callers set up
 * the views through the getters and must call setListener before any click, because onClick calls
 * the listener without a null check.
 */
package cn.torvarex.framework;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import cn.torvarex.R;

public class InputDialog extends Dialog implements View.OnClickListener {

	private TextView titleView;
	private EditText inputView;
	private ImageView iconView;
	private Button confirmButton;
	private Button cancelButton;
	private TextView messageView;
	private OnChoiceListener listener;

	/**
	 * Views are looked up during construction, so the getters return them as soon as the dialog
	 * exists.
	 */
	public InputDialog(Context context, int theme) {

		super(context, theme);

		initViews();
	}
	
	private void initViews() {
		
		// 设置布局
		setContentView(2130903070);
		// 初始化view
		titleView = (TextView)findViewById(R.id.dialog_title);
		messageView = (TextView)findViewById(R.id.dialog_message);
		inputView = (EditText)findViewById(R.id.dialog_value);
		iconView = (ImageView)findViewById(R.id.dialog_clear);
		confirmButton = (Button)findViewById(R.id.dialog_ok);
		cancelButton = (Button)findViewById(R.id.dialog_cancel);

		// 设置监听
		iconView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * The keyboard is always hidden. The isShowing check stops a repeated call from cancelling the
	 * dialog a second time.
	 */
	public void hideAndDismiss() {
		// 隐藏软键盘
		BaseFragment.hideKeyboard(this.getContext(), inputView);
		// 调用Dialog的cancel方法退出
		if(this.isShowing()) {
			// cancel is used rather than dismiss, so any cancel listener set on the Dialog also
			// runs before it closes.
			this.cancel();
		}
	}

	public void setListener(OnChoiceListener listener) {
		this.listener = listener;
	}

	public ImageView getIconView() {
		return iconView;
	}

	public EditText getInputView() {
		return inputView;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getMessageView() {
		return messageView;
	}

	// 回调的选项: 1 确定, 0 取消, 2 清除
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch(viewId) {

			case R.id.dialog_clear :
				listener.onChoice(2);
				break;
			case R.id.dialog_cancel :
				listener.onChoice(0);
				hideAndDismiss();
				break;
			case R.id.dialog_ok :
				listener.onChoice(1);
				hideAndDismiss();
				break;
			default:
				break;
		}
	}
}
