/*
 * Shows a verification-code dialog built from a fixed layout with a code image, a text field, and
 * cancel and confirm buttons. Taps are reported to one registered AuthDialogListener as an AREA_
 * constant. Callers reach the image view and the edit text through getters, to set the picture and
 * read the entered code. Cancel and confirm close the dialog before notifying, while a tap on the
 * image only notifies, so the dialog stays open.
 */
package cn.torvarex.framework;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.albezo.kopak.R;

/**
 * 
 * @ClassName: AuthCodeDialog
 * @Description: 用户验证key的提交验证对话框
 * 
 */
public class AuthCodeDialog extends Dialog implements View.OnClickListener {

	private TextView dialogStatusText;
	private EditText codeEdit;
	private ImageView codeImage;
	private Button cancelButton;
	private Button confirmButton;
	public final static int AREA_CANCEL = 0x000;
	public final static int AREA_CONFIRM = 0x001;
	public final static int AREA_CODE = 0x002;

	private AuthDialogListener listener;

	/**
	 * 构造方法
	 */
	public AuthCodeDialog(Context context, int theme) {
		super(context, theme);
		// Both constructors run the same setup, so the views exist whichever one is used.
		init();
	}

	/**
	 * 构造方法
	 */
	public AuthCodeDialog(Context context) {
		super(context);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// The layout must be set before the findViewById calls, or they would find nothing.
		setContentView(R.layout.dialog_verifycode_layout);

		dialogStatusText = (TextView) findViewById(R.id.dialog_status_text);
		codeEdit = (EditText) findViewById(R.id.dialog_verify_code_edit);
		codeImage = (ImageView) findViewById(R.id.dialog_verify_code_iv);
		cancelButton = (Button) findViewById(R.id.dialog_verify_code_cancel);
		confirmButton = (Button) findViewById(R.id.dialog_verify_code_confirm);
		codeImage.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	public void showAuthDialog() {
		show();
	}

	public void cancelAuthDialog() {
		// Cancels only when the dialog is showing, so calling this on a hidden dialog does
		// nothing.
		if (isShowing()) {
			cancel();
		}
	}

	public ImageView getCodeImageView() {
		return codeImage;
	}

	public EditText getCodeEditText() {
		return codeEdit;
	}

	
	//对外提供点击的区域回调事件
	public interface AuthDialogListener {
		public void onAreaClick(int area);
	}

	//设置点击回调的监听事件
	public void setAuthDialogAreaListener(AuthDialogListener listener) {
		// A later call replaces the earlier listener. One must be set before any tap, because
		// onClick calls it directly.
		this.listener = listener;

	}
	//对话框内点击事件
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_verify_code_iv:// 验证码图片
			listener.onAreaClick(AREA_CODE);
			break;
		case R.id.dialog_verify_code_cancel:// 取消
			// The dialog is closed first, so the listener already sees it dismissed.
			cancelAuthDialog();
			listener.onAreaClick(AREA_CANCEL);
			break;

		case R.id.dialog_verify_code_confirm:// 确认
			cancelAuthDialog();
			listener.onAreaClick(AREA_CONFIRM);
			break;

		default:
			break;
		}
	}

}
