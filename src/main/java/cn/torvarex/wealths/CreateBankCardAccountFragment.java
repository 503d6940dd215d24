package cn.torvarex.wealths;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.api.ApiConstants;
import cn.torvarex.api.WealthApiWrapper;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.SafeFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.utils.AuthCodeHttpUtils;
import cn.torvarex.utils.ImageUtils;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.UMTitleBar.onTitleBarClickListener;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateBankCardAccountFragment extends BaseFragment {
	
	public static final int ITEM_USERNAME = 0;
	public static final int ITEM_USERPWD = 1;
	public static final int ITEM_CODE = 2;
	
	private LinearLayout safeLinear;
	
	private EditText userNameEdit;
	private EditText userPwdEdit;
	private EditText codeEdit;
	
	private ImageView codeImageView;
	private ImageView bankLogoImageView;
	private Button submitBtn;
	private ImageView lodingImageView;
	
	private WealthApiWrapper api;
	
	private JSONArray itemArray;
	
	private LinearLayout userNameLinear;
	private LinearLayout userPwdLinear;
	private LinearLayout codeLinear;
	
	private String bankid;
	private String bankName;
	private String assist; //银行卡帮助提示信息
	
	private boolean postFlag = false;
	
	private String userName;
	private String userPwd;
	private String code;
	
	private boolean hasAuthCode;
	
	private String cookie;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls. The base setup runs only on the first inflation,
		// so the listeners and watchers are not added twice.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_addbankcardccount, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}
	
	@Override
	protected void onHandleMessage(Message msg) {
	}
	
	/**
	 * Views exist only after setupViews, hence the null check before focusing and raising the
	 * keyboard.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(userNameEdit!=null) {
			userNameEdit.requestFocus();
			showKeyboardDelay(userNameEdit);
		}
	}

	@Override
	protected void setupNavigation() {
		// A missing or malformed "itemjson" leaves itemArray null. RefreshUI then configures no
		// rows.
		Bundle b = getArguments();
		if (b!=null) {
			bankid = b.getString("bankid");
			bankName = b.getString("name");
			assist = b.getString("assist");
			String json = b.getString("itemjson");
			try {
				itemArray = new JSONArray(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		this.nav = (UMTitleBar) rootView.findViewById(R.id.frag_addbankcardaccount_nav);
        
        this.titleView = new TextView(getActivity());
        this.titleView.setText(bankName);
        this.titleView.setTextSize(resolution.px2sp2px(32));
        this.titleView.setTextColor(Color.WHITE);
        
        this.nav.setTitleView(this.titleView);
        
        TextView left = new TextView(getActivity());
        left.setBackgroundResource(R.drawable.icon_title_back);
        
        this.nav.setLeftBar(left);
        
        this.nav.addTitleBarClickListener(new onTitleBarClickListener() {
			
			@Override
			public void onRightClick() {
				// do nothing
			}
			
			@Override
			public void onLeftClick() {
				onBackNavigation();
			}

			@Override
			public void onTitleClick() {
				
			}
		});
	}

	@Override
	protected void setupViews() {
		setSoftInputListener();
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		userNameLinear = (LinearLayout) rootView.findViewById(R.id.frag_addbankcardaccont_username_linear);
		userPwdLinear = (LinearLayout) rootView.findViewById(R.id.frag_addbankcardaccont_userpass_linear);
		codeLinear = (LinearLayout) rootView.findViewById(R.id.frag_addbankcardaccont_code_linear);
		
		userNameEdit = (EditText) rootView.findViewById(R.id.frag_addbankcardaccount_name_edit);
		userPwdEdit = (EditText) rootView.findViewById(R.id.frag_addbankcardaccount_pwd_edit);
		codeEdit = (EditText) rootView.findViewById(R.id.frag_addbankcardaccount_code_edit);
		
		bankLogoImageView = (ImageView) rootView.findViewById(R.id.frag_addbankcardaccont_logo_iv);
		codeImageView = (ImageView) rootView.findViewById(R.id.frag_addbankcardaccount_code_iv);
		
		submitBtn = (Button)rootView.findViewById(R.id.frag_addbankcardaccount_submit_btn);
		lodingImageView = (ImageView) rootView.findViewById(R.id.frag_addbankcardaccount_loding_iv);
		
		TextView tipsTextView = (TextView) rootView.findViewById(R.id.frag_addbankcardaccount_tips);
		
		safeLinear = (LinearLayout) rootView.findViewById(R.id.frag_addbankcardaccount_safe);
		safeLinear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				gotoSafeFragment();
			}
		});
		
		submitBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				submitInfo();
			}
		});
		
		if (!TextUtils.isEmpty(assist)) {
			tipsTextView.setText(assist);
		}
		
		// 加载验证码
		loadCode();
		
		// 刷新UI
		RefreshUI();
	}
	
	/**
	 * Spaces are stripped from the username so the grouped card number is sent as plain digits.
	 * The password must be at least 6 characters.
	 */
	private void submitInfo() {
		this.userName = this.userNameEdit.getText().toString().replace(" ", "");
		this.userPwd = this.userPwdEdit.getText().toString();
		this.code = this.codeEdit.getText().toString();
		if (userName.equals("") || userPwd.equals("")){
			Toast.makeText(getActivity(), "信息不能为空", Toast.LENGTH_SHORT).show();
		} else if (userPwd.length()<6) {
			Toast.makeText(getActivity(), "密码有误", Toast.LENGTH_SHORT).show();
		} else if (hasAuthCode) {
			if (code.equals("")) {
				Toast.makeText(getActivity(), "验证码有误", Toast.LENGTH_SHORT).show();
			}else {
				setPostFlag(true);
				postWealth();
			}
		} else {
			setPostFlag(true);
			postWealth();
		}
	}
	
	private void loadCode() {
		loadAuthCode();
		
		this.codeImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				codeImageView.setImageResource(R.drawable.pull_down_fresh);
				loadAuthCode();
			}
		});
	}
	
	/**
	 * The image is fetched off the main thread. The cookie returned with it is stored here and
	 * later sent by postWealth, so a submit made before the load finishes sends the previous
	 * value.
	 */
	private void loadAuthCode() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				cookie = AuthCodeHttpUtils.loadAuthCodeImage(ApiConstants.BaseApiUrl+"bankcard/authCode?bank="+bankid, codeImageView);
				Log.d("SAUSAGE", "cookie loaded="+(cookie != null));
			}
		}).start();
		
	}

	/**
	 * Each entry in itemArray configures a row only when its position equals its type: entry 0 is
	 * the username, 1 the password and 2 the code. An entry of the right type in another position
	 * is ignored.
	 */
	protected void RefreshUI() {
		// 设置logo
		this.bankLogoImageView.setImageBitmap(ImageUtils.loadBitmap(getActivity(), bankName));
		
		if (itemArray!=null) {
			
			for (int i=0; i<itemArray.length(); i++) {
				JSONObject obj = itemArray.optJSONObject(i);
				if (obj!=null) {
					int tp = obj.optInt("type");
					int keyboard = obj.optInt("keyboard");
					String hint = obj.optString("hint");
					
					if (tp == ITEM_USERNAME) {
						if (i==ITEM_USERNAME) {
							this.userNameEdit.setHint(hint);
							if (keyboard == 0) {
								this.userNameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
								
								// Card grouping is added only for numeric usernames whose hint
								// mentions a card number but not a phone number. Phone numbers
								// keep their plain form.
								if (hint.contains("卡号")&&!hint.contains("手机")) {
									this.userNameEdit.addTextChangedListener(new BankCardWatcher(this.userNameEdit));
								}
								
							}else if (keyboard==1) {
								this.userNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
							}
						}
					}
					
					if (tp == ITEM_USERPWD) {
						if (i==ITEM_USERPWD) {
							this.userPwdEdit.setHint(hint);
							if (keyboard == 0) {
								this.userPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD);
							}else if (keyboard==1) {
								this.userPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
							}
						}
					}
					
					
					if (tp == ITEM_CODE) {
						if (i==ITEM_CODE) {
							// hasAuthCode is set only here. Without a third entry of type 2,
							// submitInfo does not require a code.
							this.hasAuthCode = true; // 表明有验证码
							this.codeEdit.setHint(hint);
							if (keyboard == 0) {
								this.codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
							}else if (keyboard==1) {
								this.codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
							}
						}
					}
				}
			}
			// With exactly two entries the code row is hidden. hasAuthCode stays false unless a
			// third entry set it.
			if (itemArray.length()==2) this.codeLinear.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onRefresh() {
		
	}

	@Override
	protected void onNullData() {
		
	}

	@Override
	protected void onError(UMResponse resp) {
		if (resp!=null) {
			Toast.makeText(getActivity(), resp.getMsg()+"", Toast.LENGTH_SHORT).show();
		}else {
			Toast.makeText(getActivity(), "添加失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFragmentUpdate() {
		
	}
	
	/**
	 * Inserts a space after every four digits of a card number as it is typed and keeps the cursor
	 * in place. For example, typing "5" after "1234" gives "1234 5" with the cursor moved from 5
	 * to 6.
	 */
	class BankCardWatcher implements TextWatcher {

		int beforeTextLength = 0;
		int onTextLength = 0;
		boolean isChanged = false;
		int location = 0;// 记录光标的位置
		private char[] tempChar;
		private StringBuffer buffer = new StringBuffer();
		int konggeNumberB = 0;//记录变动前的空格数
		
		private EditText edit;

		public BankCardWatcher(EditText edit) {
			this.edit = edit;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			onTextLength = s.length();
			buffer.append(s.toString());
			// Reformatting happens only when the length changed and there are more than 3
			// characters. Shorter input has nowhere to put a space.
			if (onTextLength != beforeTextLength && onTextLength > 3
					&& !isChanged) {
				isChanged = true;
			} else {
				isChanged = false;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Only the text before the change is captured here. Its space count is compared in
			// afterTextChanged to shift the cursor.
			beforeTextLength = s.length();
			if (buffer.length() > 0) {
				buffer.delete(0, buffer.length());
			}
			konggeNumberB = 0;
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == ' ') {
					konggeNumberB++;
				}
			}
		}

		/**
		 * The edit.setText call below fires this watcher again. Because isChanged is still true,
		 * the nested onTextChanged sets it back to false, so the nested afterTextChanged does
		 * nothing and the text is not reformatted twice.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			if (isChanged) {
				location = edit.getSelectionEnd();
				int index = 0;
				while (index < buffer.length()) {
					if (buffer.charAt(index) == ' ') {
						buffer.deleteCharAt(index);
					} else {
						index++;
					}
				}

				// After removing every space, the buffer is scanned again. A space is inserted at
				// 4, 9, 14 and 19. Each insert shifts later digits right, so these positions fall
				// between groups of four: "12345678901" becomes "1234 5678 901". Nothing is
				// inserted past position 19.
				index = 0;
				int konggeNumberC = 0;
				while (index < buffer.length()) {
					if ((index == 4 || index == 9 || index == 14
							|| index == 19)) {
						buffer.insert(index, ' ');
						konggeNumberC++;
					}
					index++;
				}

				// The cursor moves right only when spaces were added. When spaces were lost it
				// stays where it was, and the clamp below keeps it inside the new text.
				if (konggeNumberC > konggeNumberB) {
					location += (konggeNumberC - konggeNumberB);
				}

				tempChar = new char[buffer.length()];
				buffer.getChars(0, buffer.length(), tempChar, 0);
				String str = buffer.toString();
				if (location > str.length()) {
					location = str.length();
				} else if (location < 0) {
					location = 0;
				}

				edit.setText(str);
				Editable etable = edit.getText();
				Selection.setSelection(etable, location);
				isChanged = false;
			}
		}
	}
	
	public void postWealth() {
		if (this.api == null) this.api = WealthApiWrapper.getInstance(getActivity());
		String uid = AppContext.getContext(getActivity()).getUserId();
		this.api.postUserBankCardAccount(uid, userName, userPwd, bankid, code, cookie, new AsyncHttpResponseHandler() {
			
			@Override
			public void onStart() {
				super.onStart();
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
			}
			
			@Override
			public void onSuccess(String content) {
				onPostSuccess(content);
			}
			
			// onPostFailure re-enables submit and reloads the code. No message is shown on this
			// path.
			@Override
			public void onFailure(Throwable error) {
				onPostFailure();
				super.onFailure(error);
			}
			
		});
	}
	
	protected void onPostFailure(){
		this.setPostFlag(false);
	}

	/**
	 * The flag is cleared first, so the button is usable again whatever the response holds. Status
	 * 0 counts as success; a negative status shows the error; a positive status does nothing.
	 */
	protected void onPostSuccess(String content) {
		this.setPostFlag(false);
		try {
			JSONObject json = new JSONObject(content);
			UMResponse resp = new UMResponse();
			resp.parseJson(json);
			
			if (resp.getStatus() == 0) {
				Activity act = getActivity();
				// On success the home screen is marked for refresh and this fragment is popped,
				// but only inside HomeActivity.
				if (act instanceof HomeActivity) {
					((HomeActivity) act).setNeedRefreshHome();
					this.onBackNavigation(((HomeActivity) act).getPopFragmentTag());
				}
			} else if (resp.getStatus()<0){
				this.onError(resp);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			this.onError(null);
		}
	}
	
	/**
	 * This assumes the host is HomeActivity; the cast fails in any other activity.
	 */
	protected void gotoSafeFragment() {
		BaseFragment cur = ((HomeActivity) getActivity()).getCurrentFragment();
		Intent intent = new Intent(getActivity(), SafeFragment.class);
		FragmentUtils.startFragment(cur, intent, 4);
	}

	/**
	 * Shows a spinner and disables submit while posting. With 100 repeats of 500 ms, the spin
	 * lasts about 50 seconds at most.
	 */
	private void setPostFlag(boolean isPosting) {
		postFlag = isPosting;
		Animation rotateAnimation =new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		if (isPosting) { 
			this.lodingImageView.setVisibility(View.VISIBLE);
			this.submitBtn.setEnabled(false);
			rotateAnimation.setDuration(500);
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setRepeatCount(100);
			if (rotateAnimation != null) {
				this.lodingImageView.startAnimation(rotateAnimation);
			}
		} else {
			this.lodingImageView.setVisibility(View.GONE);
			this.submitBtn.setEnabled(true);
			if(rotateAnimation!=null) {
				lodingImageView.clearAnimation();
			}
			
			// 重新刷新验证码
			this.codeImageView.setImageResource(R.drawable.pull_down_fresh);
			this.loadAuthCode();
		}
	}
	
	private boolean isPosting() {
		return postFlag;
	}
	
	/**
	 * The keyboard is treated as open when more than 100 px of the window height is hidden. In
	 * that case the safe-info row is hidden so it does not crowd the form.
	 */
	public void setSoftInputListener() {
		this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r);
				int screenHeight = rootView.getRootView().getHeight();
				int heightDiff = screenHeight - (r.bottom - r.top);
				boolean visible = heightDiff > 100;
				if (visible) {
					safeLinear.setVisibility(View.GONE);
				} else {
					safeLinear.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
