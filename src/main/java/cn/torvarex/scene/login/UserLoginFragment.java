/*
 * Shows the phone number passed in the arguments and lets the user log in with a password, or go
 * on to reset the password or change the number. setupNavigation builds the title bar and creates
 * the LoginDataProvider. setupViews reads the mobile argument and wires the buttons and the
 * password watcher. loginUser checks the network and the password length before doLogin posts the
 * login. A successful reply arrives in onRefresh, which stores the KPUser in AppContext, sets the
 * push alias, clears the wealth cache and navigates back through HomeActivity; onError shows the
 * server message.
 */
package cn.torvarex.scene.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.cache.CacheFactory;
import cn.torvarex.cache.WealthCache;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

/**
 * 密码登录界面
 *
 */
public class UserLoginFragment extends BaseFragment {

	/**
	 * Created in setupNavigation and used by doLogin, so a login only works after setupNavigation
	 * has run.
	 */
	private LoginDataProvider provider;
	private String mobile;
	private EditText pwdEdit;
	private Button confirmButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached in rootView, so the superclass setup only runs on the first
		// inflation.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.frag_login, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}
	
	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar) rootView.findViewById(R.id.frag_login_nav);
		nav.setTitleBarColor(Color.TRANSPARENT);
		//创建标题
		titleView = new TextView(getActivity());
		titleView.setText("输入密码");
		
		titleView.setTextColor(getResources().getColor(R.color.text_color_item_deep));
		titleView.setTextSize(resolution.px2sp2px(32));
		nav.setTitleView(titleView);
		
		//创建左边的view
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_login_back_black);
		nav.setLeftBar(left);	
		
		TextView changeTextView = (TextView) rootView.findViewById(R.id.frag_login_change);
		changeTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				gotoCheckMobileFragment();
			}
		});
		
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {
			
			@Override
			public void onRightClick() {
				
			}
			
			@Override
			public void onLeftClick() {
				onBackNavigation();
			}
			
			@Override
			public void onTitleClick() {
				
			}
		});


		// Created only once, so set-up that runs again keeps the provider already registered
		// through setProvider.
		if(provider == null){
			provider = new LoginDataProvider(getActivity());
			this.setProvider(provider);
		}
	}

	@Override
	protected void setupViews() {
		// mobile comes only from the arguments; without them it stays null and is still shown and
		// sent with the login request.
		Bundle b = getArguments();
		if(b != null){
			mobile = b.getString("mobile");
		}
		confirmButton = (Button) rootView.findViewById(R.id.frag_login_confirm);
		
		TextView mobileTextView = (TextView) rootView.findViewById(R.id.frag_login_mobile);
		mobileTextView.setText(handlePhone(mobile));
		mobileTextView.setTypeface(AppConstants.tf);
		pwdEdit = (EditText) rootView.findViewById(R.id.frag_login_password_edit);
		TextView forgetTextView = (TextView) rootView.findViewById(R.id.frag_login_forgetpwd);
		// setFlags replaces all existing paint flags with the underline flag, which is why
		// anti-aliasing is turned on again on the next line.
		forgetTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		forgetTextView.getPaint().setAntiAlias(true); //抗锯齿  
		forgetTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoResetPasswordFragment();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				loginUser();
			}
		});
		// Enables the confirm button when the field holds any text and disables it when the field
		// is empty; it only changes when the text is edited.
		pwdEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
				if(TextUtils.isEmpty(s)){
					confirmButton.setEnabled(false);
				}else{
					confirmButton.setEnabled(true);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
	}

	protected void loginUser() {
		
		String pwd = pwdEdit.getText().toString();
		// The network is checked before the password. An empty password or one under 6 characters
		// gets the same toast, e.g. "12345" is rejected and "123456" reaches doLogin.
		if(!(AppContext.getContext(getActivity()).isNetConnection)){
			Toast.makeText(getActivity(), "网络连接不可用", Toast.LENGTH_SHORT).show();
			return;
		}
		if(pwd.isEmpty() || pwd.length() < 6){
			Toast.makeText(getActivity(), "密码有误", Toast.LENGTH_SHORT).show();
			return;
		}
		doLogin();
	}
	/*
	 * 使用手机号、密码登录
	 */
	protected void doLogin() {
		// The user id from AppContext is sent along with the mobile number and the password
		// exactly as typed.
		String uid = AppContext.getContext(getActivity()).getUserId();
		provider.postLogin(uid, mobile, pwdEdit.getText().toString());
	}
	
	protected void gotoResetPasswordFragment() {
		
		// The extras use the same "mobile" and "mode" keys that ResetPasswordFragment reads from
		// its arguments, with MODE_RESET_PWD selecting the reset request.
		Intent intent = new Intent(getActivity(), ResetPasswordFragment.class);
		intent.putExtra("mobile", mobile);
		intent.putExtra("mode", ResetPasswordFragment.MODE_RESET_PWD);
		// The cast requires the host to be HomeActivity; the new fragment is started from its
		// current fragment with code 4, and nothing happens if there is no current fragment.
		HomeActivity act = (HomeActivity)getActivity();
		BaseFragment bg = act.getCurrentFragment();
		if(bg != null){
			FragmentUtils.startFragment(bg, intent, 4);
		}
		
	}
	
	protected void gotoCheckMobileFragment() {
		
		Intent intent = new Intent(getActivity(),CheckMobileFragment.class);
		HomeActivity act = (HomeActivity)getActivity();
		BaseFragment bg = act.getCurrentFragment();
		if(bg != null){
			FragmentUtils.startFragment(bg, intent, 4);
		}
		
	}

	@Override
    protected void onRefresh() {

        if (provider != null) {
            // The first element of the provider's data array is taken as the logged-in user.
            KPUser usr = (KPUser) provider.getDataArray().get(0);
            if (usr != null) {
                AppContext acxt = AppContext.getContext(getActivity());
                acxt.user = usr;
                acxt.isLogined = true;
                acxt.synchronize();

				//JPush alias
				UMApp.getApp().setJpushAlias(usr.uid);

                Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_SHORT).show();
                Activity act = getActivity();
				WealthCache cache = CacheFactory.createWealthCache(getActivity());
                cache.clearAll();
				// Only inside HomeActivity: the side menu header is refreshed, wealth is fetched
				// again, and navigation pops back to the activity's pop tag.
				if(act instanceof HomeActivity){
					((HomeActivity) act).getPopToFragment();
					((HomeActivity)act).refreshSlidemenuHead();
					((HomeActivity)act).forceFetchWealth();
					onBackNavigation(((HomeActivity)act).getPopFragmentTag());
				}
            }
        }

    }

    protected void onNullData() {

    }

    @Override
    protected void onError(UMResponse resp) {

        // Only the server message is shown; the entered password and the button state stay as they
        // are, so the user can retry.
        Toast.makeText(getActivity(), resp.getMsg(), Toast.LENGTH_SHORT).show();

    }

	@Override
	public void onFragmentUpdate() {
		
	}
		   
	   
	@Override
	protected void onHandleMessage(Message msg) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// pwdEdit is null until setupViews has run; once it exists, focus goes to the password
		// field and the keyboard is shown.
		if(pwdEdit != null){
			pwdEdit.requestFocus();
			showKeyboardDelay(pwdEdit);
		}
	}

}
