/*
 * Collects a mobile number, lets the user continue only with at least 11 characters typed, and on
 * a valid tap asks LoginDataProvider whether the number is registered. The provider stores the
 * answer as a Boolean. onRefresh reads it and opens UserLoginFragment for a registered number, or
 * ResetPasswordFragment in mode 2 otherwise. The agreement line under the field carries two
 * clickable spans that open MyWebFragment on the agreement or the privacy page. Every screen
 * change goes through the HomeActivity's current fragment and FragmentUtils.startFragment.
 */
package cn.torvarex.scene.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.MyWebFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.utils.RegexUtils;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

public class CheckMobileFragment extends BaseFragment {

	private EditText mobileEditText;
	private Button nextBtn;
	/**
	 * Created lazily in setupViews and kept if setupViews runs again. onRefresh reads its first
	 * stored item.
	 */
	private LoginDataProvider dataProvider;
	private CheckBox mCheckBox;
	private TextView tipsTextView;

	/**超链接协议文字，包括用户协议及隐私声明**/
	private SpannableString protocolSpan;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached in rootView and returned as is when the view is recreated,
		// so the base onCreateView runs only for the first inflation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_checkmobile, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}
	
	@Override
	protected void onHandleMessage(Message msg) {
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Null until setupViews has run; otherwise the number field gets focus and the keyboard is
		// raised each time the screen resumes.
		if(mobileEditText != null){
			mobileEditText.requestFocus();
			showKeyboardDelay(mobileEditText);
		}
	}
	
	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar)rootView.findViewById(R.id.frag_checkmobile_nav);
		nav.setTitleBarColor(0);
		titleView = new TextView(getActivity());
		titleView.setText("登  录");
		titleView.setTextColor(getResources().getColor(R.color.text_color_item_deep));
		titleView.setTextSize(resolution.px2sp2px(32));
		nav.setTitleView(titleView);

		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_login_back_black);
		nav.setLeftBar(left);
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {
			
			@Override
			public void onTitleClick() {

			}
			
			@Override
			public void onRightClick() {

			}
			
			@Override
			public void onLeftClick() {

				// The left title-bar button acts as back.
				onBackNavigation();
			}
		});
	}


	/**
	 * 初始化控件
	 */
	@Override
	protected void setupViews() {
		
		super.handleKeyboardNoAdjustLayout();
		mobileEditText = (EditText) rootView.findViewById(R.id.frag_checkmobile_mobileedit);
		mCheckBox = (CheckBox) rootView.findViewById(R.id.frag_checkmobile_checkbox);

		// Unticking always disables the button; ticking enables it only when the field holds 11 or
		// more characters. nextBtn is assigned further down, which this listener tolerates because
		// it only fires on a later user change.
		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!isChecked) {
					nextBtn.setEnabled(false);
				} else {
					if(TextUtils.isEmpty(mobileEditText.getText().toString()) || mobileEditText.getText().toString().length() < 11) {
						nextBtn.setEnabled(false);
					} else {
						nextBtn.setEnabled(true);
					}
				}
			}
		});

		mobileEditText = (EditText) rootView.findViewById(R.id.frag_checkmobile_mobileedit);
		mCheckBox = (CheckBox) rootView.findViewById(R.id.frag_checkmobile_checkbox);
		nextBtn =  (Button) rootView.findViewById(R.id.frag_checkmobile_nextbtn);
		tipsTextView = (TextView) rootView.findViewById(R.id.frag_checkmobile_tips);

		// Span positions count characters. The text is 23 long and the agreement title sits at
		// 7..14 inside the first pair of 《》, so the exclusive end 15 stops before the closing
		// mark. The privacy title starts at 18, and length()-1 = 22 leaves out the final 》.
		protocolSpan = new SpannableString("已阅读并同意《星禾助手用户协议》及《隐私声明》");
		protocolSpan.setSpan(new UnderlineSpan(), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		protocolSpan.setSpan(new TextClickSpan1(), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		protocolSpan.setSpan(new UnderlineSpan(), 18, protocolSpan.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		protocolSpan.setSpan(new TextClickSpan2(), 18, protocolSpan.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Background and text colour cover the whole string, 0 to 23, on top of the two link
		// spans.
		protocolSpan.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.title_gap)), 0, protocolSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		protocolSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_item_deep)), 0, protocolSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipsTextView.setText(protocolSpan);
		// LinkMovementMethod is what routes taps to the ClickableSpan objects; without it the
		// links are drawn but never clicked.
		tipsTextView.setMovementMethod(LinkMovementMethod.getInstance());

		// Checks run in this order and stop at the first failure: network, empty field, more than
		// 11 characters, unticked box, then the RegexUtils pattern. Only a number passing all of
		// them sends the registration query with the stored user id. Toast duration 0 is
		// Toast.LENGTH_SHORT.
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String mobile = mobileEditText.getText().toString();
				if(!AppContext.getContext(getActivity()).isNetConnection){
					Toast.makeText(getActivity(), "网络连接不可用", 0).show();
				}else if(mobile.equals("")){
					Toast.makeText(getActivity(), "手机号不能为空", 0).show();
				}else if(mobile.length() > 11){
					Toast.makeText(getActivity(), "手机号长度不对", 0).show();
				}else if(!mCheckBox.isChecked()){
					Toast.makeText(getActivity(), "请先阅读并同意协议", 0).show();
				}else if(!RegexUtils.checkMobile(mobile)){
					Toast.makeText(getActivity(), "手机号有误，请重新输入", 0).show();
				}else{
					String uid = AppContext.getContext(getActivity()).getUserId();
					dataProvider.queryIsRegistered(mobile, uid);
				}
			}
		});
		// Created after the click listener is attached but before any click can happen, so
		// dataProvider is set by the time the handler uses it.
		if(dataProvider == null){
			dataProvider = new LoginDataProvider(getActivity());
			setProvider(dataProvider);
		}

		// Enables the button at 11 or more characters without looking at the checkbox; an unticked
		// box is then rejected by the click handler.
		mobileEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(s) || s.length() < 11){
					nextBtn.setEnabled(false);
				}else{
					nextBtn.setEnabled(true);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

	}


	@Override
	protected void onRefresh() {
		if(dataProvider != null){
			// The provider clears its list before storing a Boolean, so index 0 is the latest
			// answer. false (not registered) goes to password reset, and true goes to the login
			// screen.
			Object data = dataProvider.getDataArray().get(0);
			if(data != null){
				Boolean registered = (Boolean)data;
				if(registered == false){
					gotoResetPasswordFragment();
				}else{
					gotoLoginFragment();
				}
			}
		}
	}

	@Override
	protected void onNullData() {
		
	}

	@Override
	protected void onError(UMResponse resp) {
		// Concatenating with an empty string turns a null message into the text "null" before it
		// reaches makeText.
		Toast.makeText(getActivity(), resp.getMsg()+"", 0).show();
		
	}

	@Override
	public void onFragmentUpdate() {
		
	}
	
	/**
	 * The number and mode 2 travel as Intent extras. The cast needs the host to be a HomeActivity,
	 * and nothing starts when it has no current fragment.
	 */
	protected void gotoResetPasswordFragment(){
		Intent intent = new Intent(getActivity(), ResetPasswordFragment.class);
		intent.putExtra("mobile", mobileEditText.getText().toString());
		intent.putExtra("mode", 2);
		HomeActivity ha = (HomeActivity)getActivity();
		BaseFragment fg = ha.getCurrentFragment();
		if(fg != null)
			FragmentUtils.startFragment(fg, intent, 4);
	}

	/**
	 * Same routing as gotoResetPasswordFragment, passing only the mobile number.
	 */
	protected void gotoRegisterFragment(){
		Intent intent = new Intent(getActivity(), RegisterFragment.class);
		intent.putExtra("mobile", mobileEditText.getText().toString());
		HomeActivity ha = (HomeActivity)getActivity();
		BaseFragment fg = ha.getCurrentFragment();
		if(fg != null)
			FragmentUtils.startFragment(fg, intent, 4);
	}
	
	/**
	 * Same routing again; the login screen receives the typed number.
	 */
	protected void gotoLoginFragment(){
		Intent intent = new Intent(getActivity(), UserLoginFragment.class);
		intent.putExtra("mobile", mobileEditText.getText().toString());
		HomeActivity ha = (HomeActivity)getActivity();
		BaseFragment fg = ha.getCurrentFragment();
		if(fg != null)
			FragmentUtils.startFragment(fg, intent, 4);
	}

	/**跳转到协议和声明界面
	 * @param url**/
	public void gotoProtocolFragment(String url) {
		// The page address is handed over as the url extra.
		Intent intent = new Intent(getActivity(),MyWebFragment.class);
		intent.putExtra("url", url);
		HomeActivity ha = (HomeActivity) getActivity();
		BaseFragment fg = ha.getCurrentFragment();
		if(fg != null && intent != null)
			FragmentUtils.startFragment(fg, intent, 4);
	}

	/**
	 * 点击用户协议链接事件
	 * **/
	class TextClickSpan1 extends ClickableSpan {
		@Override
		public void onClick(View widget) {
			// Opens the user agreement page.
			gotoProtocolFragment("http://www.protocol-site.example/readme.html");
		}
	}

	/**
	 * 点击隐私声明链接事件
	 * **/
	class TextClickSpan2 extends ClickableSpan {
		@Override
		public void onClick(View widget) {
			// Opens the privacy statement page.
			gotoProtocolFragment("http://www.protocol-site.example/privacy.html");
		}
	}
}
