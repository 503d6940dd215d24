/*
 * A keypad inflated from a layout, with nine TextView keys and an OK key that is a RelativeLayout.
 * All ten keys share this widget as their click listener. onClick turns each click into a string
 * for the single registered listener: the key's label for a text key, "ok" for the OK key.
 * setOnKeyClickListener must be called before the first click, since onClick calls the listener
 * without a null check.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;

public class CustomKeyboradWidget extends LinearLayout implements View.OnClickListener{

	private OnKeyClickListener keyClickListener;
	
	private String inputBuffer = "";
	
	
	public CustomKeyboradWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public CustomKeyboradWidget(Context context) {
		super(context);
		initView();
	}
	
	public CustomKeyboradWidget(Context context,AttributeSet attrs,int defStyleAttr) {
		super(context,attrs,defStyleAttr);
		initView();
	}

    
	private void initView() {
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			// Inflation must come before bindKeys, because the key ids are looked up in the
			// inflated tree.
			inflater.inflate(R.layout.custom_font_keyborard,this);
		}
		
		bindKeys();
	}
	
	private void bindKeys(){
		TextView key1 = (TextView) findViewById(R.id.key_1);
		TextView key2 = (TextView) findViewById(R.id.key_2);
		TextView key3 = (TextView) findViewById(R.id.key_3);
		TextView key4 = (TextView) findViewById(R.id.key_4);
		TextView key5 = (TextView) findViewById(R.id.key_5);
		TextView key6 = (TextView) findViewById(R.id.key_6);
		TextView key7 = (TextView) findViewById(R.id.key_7);
		TextView key8 = (TextView) findViewById(R.id.key_8);
		TextView key9 = (TextView) findViewById(R.id.key_9);
		
		RelativeLayout okKey = (RelativeLayout) findViewById(R.id.ok_key);
		
		key1.setOnClickListener(this);
		key2.setOnClickListener(this);
		key3.setOnClickListener(this);
		key4.setOnClickListener(this);
		key5.setOnClickListener(this);
		key6.setOnClickListener(this);
		key7.setOnClickListener(this);
		key8.setOnClickListener(this);
		key9.setOnClickListener(this);
		
		okKey.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		// The TextView check comes first; a text key labelled "7" passes "7" to the listener.
		if (view instanceof TextView) {
			TextView key = (TextView) view;
			
			keyClickListener.onKeyClick(key.getText().toString());
			
		} else if (view instanceof RelativeLayout) {
			// Only the OK key is a RelativeLayout here, so it is reported with the fixed string
			// "ok".
			keyClickListener.onKeyClick("ok");
		}
	}
	
	public void setOnKeyClickListener(OnKeyClickListener listener) {
		keyClickListener = listener;
	}
}
