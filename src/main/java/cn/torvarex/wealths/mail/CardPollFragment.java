/*
 * Polls the server for the processing status of one credit account and shows progress and the
 * outcome. A Timer runs PollTask every two seconds, and each run calls ensureHandler, which sends
 * one status query through AccountApi with a CreditStatusCallback. handleResponse parses a status
 * reply, stores accountStatus and stops polling at statuses 4, 5 and 6. It then hands the card
 * count to handleCardCount, which posts message codes that onHandleMessage turns into label
 * updates or the result dialog. Status 5, or status 6 with no cards, opens a failure web page
 * instead.
 */
package cn.torvarex.wealths.mail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.AccountApi;
import cn.torvarex.api.ServerUrls;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.MessageDialog;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.WebViewFragment;
import cn.torvarex.modal.KPCreaditAccount;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.UrlBuilder;
import cn.torvarex.widget.UMTitleBar;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPollFragment extends BaseFragment {

	/**
	 * Created on first use in showResultDialog and reused after that; it is package-visible so
	 * DialogOkListener can dismiss it.
	 */
	MessageDialog resultDialog;
	private TextView statusText;
	private TextView doneText;

	private String accountId;
	private AccountApi apiClient;
	/**
	 * Last status read from the server. It starts at 0, so polling keeps running until a reply
	 * sets 4, 5 or 6.
	 */
	private int accountStatus;

	/**
	 * Both are null while not polling; startPolling sets them together and stopPolling clears them
	 * together.
	 */
	private TimerTask pollTask;
	private Timer pollTimer;

	/**
	 * Pulses the icon between normal size and 10 percent larger. Each child animation repeats in
	 * reverse mode, and the set's 2000 ms duration is applied to every child.
	 */
	private void startPulseAnimation(ImageView view) {
		AnimatorSet animSet = new AnimatorSet();
		AnimatorSet upSet = new AnimatorSet();

		ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f);
		ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f);
		scaleUpX.setRepeatMode(ObjectAnimator.REVERSE);
		scaleUpX.setRepeatCount(Integer.MAX_VALUE);
		scaleUpY.setRepeatMode(ObjectAnimator.REVERSE);
		scaleUpY.setRepeatCount(Integer.MAX_VALUE);

		upSet.playTogether(scaleUpX, scaleUpY);

		AnimatorSet downSet = new AnimatorSet();

		ObjectAnimator scaleDowmX = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1f);
		ObjectAnimator scaleDowmY = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1f);
		scaleDowmX.setRepeatMode(ObjectAnimator.REVERSE);
		scaleDowmX.setRepeatCount(Integer.MAX_VALUE);
		scaleDowmY.setRepeatMode(ObjectAnimator.REVERSE);
		scaleDowmY.setRepeatCount(Integer.MAX_VALUE);

		downSet.playTogether(scaleDowmX, scaleDowmY);

		animSet.setDuration(2000);
		animSet.playSequentially(upSet, downSet);
		animSet.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Polling stops when the screen leaves the foreground. It is restarted on resume unless
		// a terminal status has already been reached.
		stopPolling();
	}

	@Override
	public void onResume() {
		super.onResume();
		// These are exactly the statuses at which handleResponse stops polling, so resuming must
		// not restart it for them.
		if (accountStatus != 4 && accountStatus != 5 && accountStatus != 6) {
			startPolling();
		}
	}

	/**
	 * Turns the latest status into handler messages instead of touching views directly. Status 3
	 * marks the first label done. Status 6 marks both labels and reports the card count; for
	 * example, cardCount 3 formats the message with 3, while 0 or less opens the failure page.
	 * Status 4 shows an error dialog, status 5 marks both labels and opens the failure page, and
	 * any other status posts nothing.
	 */
	private void handleCardCount(int cardCount) {
		if (accountStatus == 3) {
			handler.sendEmptyMessage(334);
		} else if (accountStatus == 6) {
			handler.sendEmptyMessage(334);
			handler.sendEmptyMessage(335);

			if (cardCount <= 0) {
				// open failure page.
				openFailurePage();
			} else {
				Message m = new Message();
				m.what = 333;
				m.obj = String.format("共解析到%d张信用卡账单", cardCount);
				handler.sendMessage(m);
			}

		} else if (accountStatus == 4) {
			Message m = new Message();
			m.what = 333;
			m.obj = "解析出错,请稍后重试";
			handler.sendMessage(m);
		} else if (accountStatus == 5) {
			handler.sendEmptyMessage(334);
			handler.sendEmptyMessage(335);

			openFailurePage();
		}

	}

	private void startPolling() {
		// Guards prevent a second timer or task. stopPolling clears both, so a fresh task is
		// scheduled on a new timer.
		if (pollTimer == null) {
			pollTimer = new Timer();
		}

		if (pollTask == null) {
			pollTask = new PollTask(this);
			// Runs first after 10 ms, then every 2000 ms. java.util.Timer rejects a task that was
			// already scheduled or cancelled.
			pollTimer.schedule(pollTask, 10, 1000 * 2);
		}
	}

	private void stopPolling() {
		// A cancelled Timer accepts no further tasks, so both references are dropped for
		// startPolling to rebuild.
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
			pollTask = null;
		}
	}

	@Override
	protected void onError() {
	}

	@Override
	protected void onResponse(UMResponse response) {
	}

	/**
	 * Requires the host to be HomeActivity. The page URL goes through UrlBuilder.buildUrl before
	 * it becomes the "url" extra. Nothing opens if the fragment has no activity or no current
	 * fragment.
	 */
	private void openFailurePage() {
		if(this.getActivity() != null) {
			Intent intent = new Intent(getActivity(), WebViewFragment.class);
			intent.putExtra("title", "未找到信用卡账单");
			String baseUrl = ServerUrls.baseUrl + "email_failure.php";
			baseUrl = UrlBuilder.buildUrl(UMApp.getInstance(), baseUrl);
			intent.putExtra("url", baseUrl);
			BaseFragment home = ((HomeActivity) getActivity()).getCurrentFragment();
			if (home != null) {
				FragmentNavigator.startFragment(home, intent, 4);
			}
		}
	}

	@Override
	protected void initViews() {
		// accountId stays null without arguments, and becomes an empty string when the "accountid"
		// key is absent.
		Bundle arguments = getArguments();
		if (arguments != null) {
			this.accountId = arguments.getString("accountid", "");
		}
		titleBar = (UMTitleBar) rootView.findViewById(R.id.cardpoll_title);
		titleBar.setTitleBarColor(getResources().getColor(R.color.wealthbarcolor));
		titleView = new TextView(getActivity());
		this.titleView.setText("提取邮箱");
		this.titleView.setTextSize(displayHelper.scaleTextSize(34));
		this.titleView.setTextColor(getResources().getColor(R.color.white));
		titleBar.setTitleView(this.titleView);
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.title_back_wealth);
		titleBar.setLeftBar(left);
		titleBar.setLineShow(false);
		titleBar.setListener(new CardPollTitleListener(this));
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// 333 shows the result dialog with msg.obj as its text; 334 and 335 set the status and
		// done labels.
		switch (msg.what) {
		case 333:
			showResultDialog("" + msg.obj);
			break;
		case 334:
			this.statusText.setText("完成");
			break;
		case 335:
			this.doneText.setText("完成");
			break;
		default:
			break;
		}
	}

	@Override
	protected void initEvents() {
		ImageView imageView = (ImageView) rootView.findViewById(R.id.iconImage);
		this.statusText = (TextView) this.rootView.findViewById(R.id.statusText);
		this.doneText = (TextView) this.rootView.findViewById(R.id.doneText);
		
		((TextView) this.rootView.findViewById(R.id.hintText)).setText("完成");
		startPulseAnimation(imageView);

		// Polling starts here and again in onResume; the null guards in startPolling keep it to a
		// single timer and task.
		this.startPolling();
	}

	@Override
	protected void refreshUI() {

	}
	
	/**
	 * Reuses one dialog and rebinds its message and listeners on every call. It is shown only
	 * while attached to an activity and not detached.
	 */
	public void showResultDialog(String message) {
		if (getActivity() != null) {
			if (this.resultDialog == null) {
				this.resultDialog = new MessageDialog(getActivity(), R.style.inputDialog);
			}
			
			// 调整dialog大小
			if (!isDetached()) {
				this.resultDialog.setMessage("" + message);
                this.resultDialog.hideContainer();
				this.resultDialog.getConfirmButton().setOnClickListener(new DialogOkListener(this));
				WindowManager.LayoutParams params = this.resultDialog.getWindow().getAttributes();
				params.gravity = Gravity.CENTER;
				resultDialog.getWindow().setAttributes(params);
				resultDialog.setCanceledOnTouchOutside(false);
				resultDialog.setOnCancelListener(new CardPollCancelListener(this));
				resultDialog.show();
			}
		}
	}

	/**
	 * Only a reply with status 0 updates accountStatus. A negative status shows an error dialog,
	 * and any other status or malformed JSON changes nothing.
	 */
	protected void handleResponse(String data) {
		try {
			JSONObject json = new JSONObject(data);
			UMResponse response = new UMResponse();
			response.parseJson(json);
			if (response.getStatus() == 0) {
				KPCreaditAccount accountInfo = new KPCreaditAccount();
				accountInfo.parseJson(json.optJSONObject("data"));
				if (accountInfo != null) {
					this.accountStatus = accountInfo.status;

					if (accountInfo.status == 6
							|| accountInfo.status == 5) {
						// Statuses 5 and 6 also fire trackWealthEvent(8) before polling stops.
						super.trackWealthEvent(8);
						stopPolling();
					} else if (accountInfo.status == 4) {
						stopPolling();
					}
					// Runs for every status at reply status 0, so status 3 still refreshes the
					// first label while polling continues.
					handleCardCount(accountInfo.cardCount);
				}
			} else if (response.getStatus() < 0) {
				showResultDialog("解析出错,请稍后重试");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void loadData() {

	}

	/**
	 * Called from PollTask on the Timer's own thread, not the UI thread. It builds the API client
	 * lazily and issues one status query for the stored accountId and the current user.
	 */
	public void ensureHandler() {
		if (this.apiClient == null) {
			this.apiClient = AccountApi.getInstance(getActivity());
		}

		final String userId = AppState.getInstance(getActivity()).getUserId();
		this.apiClient.queryCreditStatus(userId, accountId, new CreditStatusCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so super.onCreateView runs only on the
		// first inflation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.card_poll_layout, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	protected void onAccountReady() {
	}
}
