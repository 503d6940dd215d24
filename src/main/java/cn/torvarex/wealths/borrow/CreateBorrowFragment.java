/*
 * Builds the form for recording a loan: the user picks a side with the two header tabs, types an
 * amount and picks a contact from the system address book. Tapping confirm in the title bar
 * validates the amount and contact, shows a loading dialog and posts a JSON record through
 * WealthApiWrapper. A response with status 0 pops the screen. A network failure instead stores the
 * loan in WealthCache and also pops the screen. The fields status, userName and userMobile carry
 * the choices from the click and contact handlers into generateJSON and onPostFailure.
 */
package cn.torvarex.wealths.borrow;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.api.WealthApiWrapper;
import cn.torvarex.cache.WealthCache;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.utils.ToolUtils;
import cn.torvarex.wealths.WealthInterface;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateBorrowFragment extends BaseFragment implements WealthInterface,View.OnClickListener{
	
	//借贷部分
	private WealthApiWrapper api; 
	
	private TextView headLeftTextView; //借款
	private TextView headRightTextView; //债主
	private EditText moneyEditText; //金额
	private TextView contactTextView; //联系人
	
	/**
	 * Values of status: generateJSON sends them as the strings "0" and "1", and onPostFailure
	 * turns 0 into true for KPBorrowWealth.
	 */
	private static final int FLAG_ZHAIZHU = 0;
	private static final int FLAG_JIEKUAN = 1; 
	private TextView personTextView; //借款人 / 债主
	
	/**
	 * Set only by onActivityResult from the picked contact; onPostWealth refuses to post while
	 * either is null or empty.
	 */
	private String userName; //用户名
	private String userMobile; //用户手机号码
	
	/**
	 * Starts at FLAG_ZHAIZHU without a call to switchStatus, so the header keeps the look from the
	 * layout until a tab is tapped.
	 */
	int status = FLAG_ZHAIZHU; //状态 0 为债主， 1为借款
	
	
	//数据加载部分
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// moneyEditText is null until setupViews has assigned it; once it exists, each resume puts
		// focus on the amount and opens the keyboard after a delay.
		if(moneyEditText!=null){
			moneyEditText.requestFocus();
				showKeyboardDelay(moneyEditText);
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated only once and reused afterwards, so super.onCreateView runs only
		// on the first call. rootView is set first, so whatever the base class does with it sees
		// the inflated layout.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.frag_addborrow, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void onHandleMessage(Message msg) {
	
	}

	@Override
	protected void setupNavigation() {
		super.handleKeyboardNoAdjustLayout();
		
		nav = (UMTitleBar)rootView.findViewById(R.id.frag_addborrow_nav);
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.title_borrow_desc));
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(resolution.px2sp2px(32f));
		nav.setTitleView(titleView);
		
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_title_back);
		nav.setLeftBar(left);
		
		RelativeLayout rl = new RelativeLayout(getActivity());
		TextView right = new TextView(getActivity());
		right.setText("确定");
		right.setTextColor(Color.WHITE);
		right.setTextSize(resolution.px2sp2px(30f));
		// RelativeLayout converts the plain ViewGroup.LayoutParams to its own
		// RelativeLayout.LayoutParams when the child is added, which is why the cast on the next
		// line holds. The margin and centring rule are then set on the child's live params object.
		rl.addView(right,new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) right.getLayoutParams();
		rlParams.rightMargin = resolution.px2dp2pxWidth(10f);
		rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
		nav.setRightBar(rl);
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {
			@Override
			public void onTitleClick() {
			}
			@Override
			public void onRightClick() {//确定
				// The confirm button starts validation and posting here.
				onPostWealth();
			}
			@Override
			public void onLeftClick() {
				onBackNavigation();
			}
		});
	}
	
	protected void onPostWealth(){
		// Checks run in order: an empty amount is reported first, then a missing contact. For
		// example, amount "50" with no contact picked shows the phone toast and posts nothing. The
		// loading dialog opened before posting is closed in both response callbacks of postWealth.
		if(moneyEditText.getText().toString().equals("")){
			Toast.makeText(getActivity(), "金额不能为空", Toast.LENGTH_LONG).show();
		}else if(userName==null||userName.equals("")||userMobile==null||userMobile.equals("")){
			Toast.makeText(getActivity(), "手机号码不能为空", Toast.LENGTH_LONG).show();
		}else{
			((HomeActivity)getActivity()).showLoadDialog(null);
			postWealth();
		}
	}

	@Override
	protected void setupViews() {
		
		
		headLeftTextView = (TextView)rootView.findViewById(R.id.frag_addborrow_head_left_text);
		headRightTextView = (TextView)rootView.findViewById(R.id.frag_addborrow_head_right_text);
		moneyEditText = (EditText)rootView.findViewById(R.id.frag_addborrow_money_edit);
		contactTextView = (TextView)rootView.findViewById(R.id.frag_addborrow_contact_name);
		personTextView = (TextView)rootView.findViewById(R.id.frag_addborrow_person);
		// The whole contact row, not only its label, opens the picker.
		rootView.findViewById(R.id.frag_addborrow_contact_rl).setOnClickListener(this);
		headLeftTextView.setOnClickListener(this);
		headRightTextView.setOnClickListener(this);
	}

	@Override
	protected void onRefresh() {
		
	}


	@Override
	protected void onNullData() {
		
	}


	@Override
	protected void onError(UMResponse resp) {
		
	}


	@Override
	public void onFragmentUpdate() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frag_addborrow_head_left_text:
			// The left tab selects FLAG_ZHAIZHU (0) and the right tab FLAG_JIEKUAN (1);
			// switchStatus writes the same value into status again.
			status = FLAG_ZHAIZHU;
			switchStatus(status);
			
			break;
		case R.id.frag_addborrow_head_right_text:
			status = FLAG_JIEKUAN;
			switchStatus(status);
			
			break;
		case R.id.frag_addborrow_contact_rl:
			showContactPicker();
			break;
			
		default:
			break;
		}
	}
	
	public void switchStatus(int mode){
		
		// Switching sides clears the amount and the contact label, but userName and userMobile
		// keep the last picked contact. A mode other than the two flags only clears the fields.
		moneyEditText.setText("");
		moneyEditText.requestFocus();
		contactTextView.setText("");
		status = mode;
		if(status ==FLAG_ZHAIZHU){ 
			headLeftTextView.setBackgroundResource(R.drawable.icon_borrow_left_purp);
			headRightTextView.setBackgroundResource(R.drawable.icon_borrow_right_white);
			headLeftTextView.setTextColor(Color.WHITE);
			headRightTextView.setTextColor(getResources().getColor(R.color.title_purple));
			personTextView.setText("借款人");
			showKeyboardDelay(moneyEditText);
			
		}else if(status ==FLAG_JIEKUAN){
			headLeftTextView.setBackgroundResource(R.drawable.icon_borrow_left_white);
			headRightTextView.setBackgroundResource(R.drawable.icon_borrow_right_purp);
			headRightTextView.setTextColor(Color.WHITE);
			headLeftTextView.setTextColor(getResources().getColor(R.color.title_purple));
			personTextView.setText("债主");
			showKeyboardDelay(moneyEditText);
		}
	}
	
	private void showContactPicker(){
		Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
		// Request code 100 is the one onActivityResult matches to read the picked contact.
		startActivityForResult(intent, 100);
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled picker leaves the previous contact as it was.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100: //调用系统联系人本地回调
				if(data!=null){
		       ContentResolver contentResolver = getActivity().getContentResolver();
		       Uri contactData = data.getData();
		       @SuppressWarnings("deprecation")
			Cursor cursor=  contentResolver.query(contactData, null, null, null, null);
		       if(cursor!=null && cursor.moveToFirst()){  
		    	    userName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));  
		    	    String contactId =  cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));  
		    	    Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);  
		    	    userMobile = null;
		    	    // Every phone row overwrites the previous one, so the last number listed wins.
		    	    // A contact with no phone leaves userMobile null.
		    	    while(phone.moveToNext()){  
		    	        userMobile = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));   
		    	        contactTextView.setText(userName+" ("+userMobile+")");
		    	    }
		    	 }
				
			   ((HomeActivity)getActivity()).setActive();
			   }
			default:
				break;
			}
		}
	}

	
	//网络部分

		@Override
		public String generateJSON() {
			JSONObject obj= new JSONObject();
			try {
					// money is the raw text of the field, and type is status as a string, "0" or
					// "1". duedate is today's date formatted by ToolUtils.
					obj.put("username", userName);
					obj.put("mobile", userMobile);
					obj.put("money", moneyEditText.getText().toString());
					obj.put("type", status+"");
					obj.put("duedate", ToolUtils.getSimpleDayString(new Date(System.currentTimeMillis())));
			} catch (Exception e) {
			}
			return obj.toString();
		}


		@Override
		public void postWealth() {
			String content = generateJSON();
			// The API wrapper is fetched on the first post and reused on later ones.
			if (api == null) {
				api = WealthApiWrapper.getInstance(getActivity());
			}
			String uid = AppContext.getContext(getActivity()).getUserId();
			// The body is sent under the "BORROW" kind for the current user id.
			api.postUserWealth(uid, content, "BORROW", new AsyncHttpResponseHandler() {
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
					// getActivity() is null once the fragment is detached, so the dialog is
					// dismissed only while attached. The result handling still runs either way.
					if (getActivity() != null)
						((HomeActivity)getActivity()).dismissLoadDialog(0, null);
					onPostSuccess(content);
				}

				@Override
				public void onFailure(Throwable error) {
					if (getActivity() != null)
						((HomeActivity)getActivity()).dismissLoadDialog(0, null);
					// The loan is saved locally before the base failure handler runs.
					onPostFailure();
					super.onFailure(error);
				}
				
			});
		
		}

		/**
		 * When the network post fails, the loan is kept locally and the screen closes as if it had
		 * been saved. The amount goes through Double.parseDouble, so text that is not a number
		 * is not stored and the form stays open with a toast. onPostWealth rejects only empty text.
		 */
		protected void onPostFailure() {
			double money;
			try {
				money = Double.parseDouble(moneyEditText.getText().toString());
			} catch (NumberFormatException e) {
				Toast.makeText(getActivity(), "金额格式不正确", Toast.LENGTH_LONG).show();
				return;
			}
			// status == 0 passes true for FLAG_ZHAIZHU and false for FLAG_JIEKUAN. For example,
			// the text "12.5" gives money 12.5.
			KPBorrowWealth bw = new KPBorrowWealth(
					userName, 
					userMobile,
				 	status == 0, 
				 	null, 
					money);
			if(bw!=null){
				// The item is added and then saved, so the cache holds it before the screen is
				// popped.
				WealthCache.getInstance(getActivity()).addItem(bw);
				WealthCache.getInstance(getActivity()).save();
				
			}
			Activity act = getActivity();
			if (act instanceof HomeActivity) {

				// The fragment is popped to the tag HomeActivity reports; under any other host
				// activity the screen stays open.
				onBackNavigation(((HomeActivity) act).getPopFragmentTag());
			}

		}

		protected void onPostSuccess(String content) {
			try {

				JSONObject json = new JSONObject(content);

				UMResponse resp = new UMResponse();
				resp.parseJson(json);
				// Status 0 pops the screen the same way as the failure path, but nothing is
				// cached. Any other status leaves the form open without a message, and a body that
				// is not JSON only prints its stack trace.
				if (resp.getStatus() == 0) {
					Activity act = getActivity();
					if (act instanceof HomeActivity) {

						onBackNavigation(((HomeActivity) act).getPopFragmentTag());
					}
				} else {
					@SuppressWarnings("unused")
					int status = resp.getStatus();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
}
