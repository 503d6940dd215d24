/*
 * A form row inflated from a layout, showing a title, an optional subtitle, icons, and either a
 * read-only value text or an input field. bindFormItem and bindDetail pick which of the two is
 * visible and record that choice in editable. clearInput, getData and setData then act on
 * whichever view the last bind showed, so a bind call should come first. isEditable controls the
 * right icon and the subtitle's right margin. Most mutators return this so calls can be chained.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.UMApp;

public class CreateWealthItemWidget extends RelativeLayout {

	private ImageView leftIcon;
	private ImageView rightIcon;
	private ImageView topIcon;
	private TextView valueText;
	private EditText inputEditText;
	private TextView titleText;
	private TextView subtitleText;
	
	/**
	 * Set from showRightIcon, not from isEditable; true means inputEditText is the visible field.
	 */
	private boolean editable;
	private String ID;
		
	public CreateWealthItemWidget(Context context) {
		super(context);
		initViews();
	}
	
	public CreateWealthItemWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public CreateWealthItemWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			// Inflating with this as root attaches the children to this widget, so the
			// findViewById calls below find them.
			inflater.inflate(R.layout.create_form_universal_item, this);
		}
		
		topIcon = (ImageView)findViewById(R.id.top_icon);
		leftIcon = (ImageView)findViewById(R.id.left_icon);
		rightIcon = (ImageView)findViewById(R.id.right_icon);
		valueText = (TextView)findViewById(R.id.value_text);
		inputEditText = (EditText)findViewById(R.id.input_edittext);
		subtitleText = (TextView)findViewById(R.id.subtitle_text);
		titleText = (TextView)findViewById(R.id.title_text);
	} 
	
	public CreateWealthItemWidget clearInput() {
		if (editable) {
			inputEditText.setText("");
		} else {
			valueText.setText("");
		}
		return this;
	}
	
	public CreateWealthItemWidget bindFormItem(String title, String value, String subtitle, boolean showRightIcon, boolean isEditable) {
		editable = showRightIcon;
	
		// Concatenating with "" turns a null title into the text "null".
		titleText.setText(title+"");
		if (TextUtils.isEmpty(subtitle)) {
			subtitleText.setVisibility(View.GONE);
		} else {
			subtitleText.setText(subtitle+"");
			subtitleText.setVisibility(View.VISIBLE);
		}
		
		if (showRightIcon) {
			inputEditText.setVisibility(View.VISIBLE);
			valueText.setVisibility(View.GONE);
			// The value becomes a hint rather than text, so getData returns an empty string until
			// the user types.
			inputEditText.setHint(value+"");
		} else {
			inputEditText.setVisibility(View.GONE);
			valueText.setVisibility(View.VISIBLE);
			valueText.setText(value+"");
		}
		
		// The cast requires the subtitle's parent to be a LinearLayout. Its right margin is 0 when
		// the right icon shows and 30 dp otherwise.
		LinearLayout.LayoutParams y = (LinearLayout.LayoutParams)subtitleText.getLayoutParams();
		if (isEditable) {
			rightIcon.setVisibility(View.VISIBLE);
			
			y.rightMargin = 0;
		} else {
			rightIcon.setVisibility(View.GONE);
			
			y.rightMargin = UMApp.getInstance().settings.dpToPx(30.0f);
		}
		
		return this;
	}
	
	public CreateWealthItemWidget resetLeftMargin() {
		LayoutParams x = (RelativeLayout.LayoutParams)leftIcon.getLayoutParams();
		x.leftMargin = 0;
		
		return this;
	}
	
	public CreateWealthItemWidget bindDetail(String title, String value, String subtitle, boolean showRightIcon, boolean isEditable) {
		editable = showRightIcon;
		titleText.setText(title+"");
		
		// x holds the layout params of whichever of input or value is visible. Its right margin
		// becomes 30 dp without a subtitle and 15 dp with one.
		LinearLayout.LayoutParams x;
		if (showRightIcon) {
			inputEditText.setVisibility(View.VISIBLE);
			valueText.setVisibility(View.GONE);
			inputEditText.setHint(value+"");
			x = (LinearLayout.LayoutParams)inputEditText.getLayoutParams();
		} else {
			inputEditText.setVisibility(View.GONE);
			valueText.setVisibility(View.VISIBLE);
			valueText.setText(value+"");
			x = (LinearLayout.LayoutParams)valueText.getLayoutParams();
		}
		
		LinearLayout.LayoutParams y = (LinearLayout.LayoutParams)subtitleText.getLayoutParams();
		if (TextUtils.isEmpty(subtitle)) {
			subtitleText.setVisibility(View.GONE);
		
			x.rightMargin = UMApp.getInstance().settings.dpToPx(30.0f);
		} else {
			subtitleText.setText(subtitle+"");
			subtitleText.setVisibility(View.VISIBLE);
			
			x.rightMargin = UMApp.getInstance().settings.dpToPx(15.0f);
		}
		
		if (isEditable) {
			rightIcon.setVisibility(View.VISIBLE);
			y.rightMargin = 0;
		} else {
			rightIcon.setVisibility(View.GONE);
			y.rightMargin = UMApp.getInstance().settings.dpToPx(30.0f);
		}
		
		return this;
	}
	
	public CreateWealthItemWidget showTopIcon() {
		topIcon.setVisibility(View.VISIBLE);
	
		return this;
	}

	public String getData() {
		if (editable) {
			// In input mode only typed text is returned, never the hint, trimmed of surrounding
			// spaces.
			return inputEditText.getText().toString().trim();
		}
		
		return valueText.getText().toString().trim();
	}
	
	public EditText getEditText() {
		return inputEditText;
	}
	
	public String getID() {
		return ID;
	}
	
	public ImageView getRightIcon() {
		// Returns null whenever the icon is hidden, so callers must check before using it.
		if (rightIcon.getVisibility() == View.VISIBLE) { 
			return rightIcon;
		}
		
		return null;
	}
	
	public void setData(String data) {
		// Null or empty data is ignored and leaves the current content. In input mode the data
		// becomes the hint, not the text.
		if (TextUtils.isEmpty(data)) return ;
			
		if (editable) {
			inputEditText.setHint(data);
		} else {
			valueText.setText(data);
		}
	}
	
	public void setID(String i) {
		ID = i;
	}
	
	public void setRateData(String data) {
		// Sets the input's text whatever the editable mode is; a null argument becomes "null".
		inputEditText.setText(data+"");
	}
	
}
