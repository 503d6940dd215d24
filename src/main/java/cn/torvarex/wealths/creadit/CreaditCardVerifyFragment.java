/*
 * Shows progress while the server processes a linked mailbox account. The account id comes from
 * the arguments, a pulsing animation plays on the search icon, and a Timer polls the registration
 * status every two seconds. Each poll result is stored in status: 4, 5 and 6 stop polling, and 5
 * and 6 also go back using HomeActivity's pop tag. Polling stops in onPause and starts again in
 * onResume unless status is already 4, 5 or 6.
 */
package cn.torvarex.wealths.creadit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torvarex.api.WealthApiWrapper;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPCreaditAccount;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CreaditCardVerifyFragment extends BaseFragment {

	/**
	 * Comes from the "accountid" argument, defaulting to "" when it is missing; sent with every
	 * poll.
	 */
	private String accountid;
	private String userName;

	private Timer timer;
	private TimerTask task;

	/**
	 * The last status received, 0 until the first successful poll; onResume and updateUI act on
	 * it.
	 */
	private int status;
	// 请求接口对象
	private WealthApiWrapper api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_creaditcard_verify, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void setupNavigation() {

		Bundle args = getArguments();
		if (args != null) {
			accountid = args.getString("accountid", "");
		}

		nav = (UMTitleBar) rootView.findViewById(R.id.frag_creaditcardverify_nav);

		titleView = new TextView(getActivity());
		titleView.setText("提取邮箱");
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(resolution.px2sp2px(32F));
		nav.setTitleView(titleView);

		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_title_back);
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
				onBackNavigation();
			}
		});

	}

	@Override
	protected void setupViews() {
		ImageView searchImageView = (ImageView) rootView.findViewById(R.id.frag_creaditcardverify_find_iv);
		TextView view = (TextView) rootView.findViewById(R.id.frag_creaditcardverify_email_analysis_text);
		TextView view1 = (TextView) rootView.findViewById(R.id.frag_creaditcardverify_email_find_text);
		TextView view2 = (TextView) rootView.findViewById(R.id.frag_creaditcardverify_email_verify_text);

		view2.setText("完成");
		startAnim(searchImageView);

		setupTimer();

	}

	private void setupTimer() {
		// The task is created and scheduled only once per timer. Once cancelled, a Timer or task
		// cannot be scheduled again, so stopTimer() drops both to null.
		if (timer == null) {
			timer = new Timer();
		}
		if (task == null) {
			task = new TimerTask() {
				@Override
				public void run() {
					postRegisterStatus();
				}
			};

			// The first poll runs after 10 ms and then every 2000 ms on the Timer's own thread,
			// not the UI thread.
			timer.schedule(task, 10, 2000);
		}
	}

	private void stopTimer() {
		// Calling this when already stopped only sets task to null again.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		task = null;
	}

	private void startAnim(ImageView searchImageView) {
		AnimatorSet mAnimatorSet = new AnimatorSet();
		AnimatorSet mAnimatorSetOut = new AnimatorSet();
		// Scales the icon between 1 and 1.1 on both axes; REVERSE mode makes it grow and shrink
		// back, and the 2000 ms set on the parent applies to every child animator.
		ObjectAnimator objectAnimatorOutX = ObjectAnimator.ofFloat(searchImageView, "scaleX", 1f, 1.1f);
		ObjectAnimator objectAnimatorOutY = ObjectAnimator.ofFloat(searchImageView, "scaleY", 1f, 1.1f);

		objectAnimatorOutX.setRepeatMode(ObjectAnimator.REVERSE);
		objectAnimatorOutX.setRepeatCount(Integer.MAX_VALUE);

		objectAnimatorOutY.setRepeatMode(ObjectAnimator.REVERSE);
		objectAnimatorOutY.setRepeatCount(Integer.MAX_VALUE);

		mAnimatorSetOut.playTogether(objectAnimatorOutX, objectAnimatorOutY);

		AnimatorSet mAnimatorSetIn = new AnimatorSet();
		ObjectAnimator objectAnimatorInX = ObjectAnimator.ofFloat(searchImageView, "scaleX", 1.1f, 1f);
		ObjectAnimator objectAnimatorInY = ObjectAnimator.ofFloat(searchImageView, "scaleY", 1.1f, 1f);

		objectAnimatorInX.setRepeatMode(ObjectAnimator.REVERSE);
		objectAnimatorInX.setRepeatCount(Integer.MAX_VALUE);

		objectAnimatorInY.setRepeatMode(ObjectAnimator.REVERSE);
		objectAnimatorInY.setRepeatCount(Integer.MAX_VALUE);

		mAnimatorSetIn.playTogether(objectAnimatorInX, objectAnimatorInY);

		mAnimatorSet.setDuration(2000);
		mAnimatorSet.playSequentially(mAnimatorSetOut, mAnimatorSetIn);

		mAnimatorSet.start();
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

	/**
	 * Status 5 and status 6 both go back to HomeActivity's pop tag; status 4 has stopped polling
	 * but stays on this page. Nothing happens if the activity is not a HomeActivity.
	 */
	private void updateUI() {
		// 状态 6 和 5 时返回上一页
		if (status == 6) {
			Activity act = getActivity();
			if (act instanceof HomeActivity) {
				onBackNavigation(((HomeActivity) act).getPopFragmentTag());
			}
		} else if (status == 5) {
			Activity act = getActivity();
			if (act instanceof HomeActivity) {
				onBackNavigation(((HomeActivity) act).getPopFragmentTag());
			}
		}
	}

	public void postRegisterStatus() {
		if (api == null)
			api = WealthApiWrapper.getInstance(getActivity());

		String uid = AppContext.getContext(getActivity()).getUserId();

		// Each tick sends a separate request; responses arrive through onPostSuccess or
		// onPostFailure.
		api.postQueryMailRegisterStatus(uid, accountid, new AsyncHttpResponseHandler() {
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

			@Override
			public void onFailure(Throwable error) {
				onPostFailure();
				super.onFailure(error);
			}
		});
	}

	/**
	 * Failures are ignored, so the next timer tick simply tries again.
	 */
	protected void onPostFailure() {

	}

	protected void onPostSuccess(String content) {
		try {
			JSONObject json = new JSONObject(content);
			UMResponse resp = new UMResponse();
			resp.parseJson(json);

			// Only a status-0 reply updates status; other replies or bad JSON leave polling
			// running. Example: an account status of 3 is stored and polling continues, while 5
			// stops the timer and goes back.
			if (resp.getStatus() == 0) {
				KPCreaditAccount account = new KPCreaditAccount();
				JSONObject jdata = json.optJSONObject("data");
				account.parseJson(jdata);

				if (account != null) {

					status = account.status;

					if (account.status == 6 || account.status == 5) {
						stopTimer();
					} else if (account.status == 4) {
						stopTimer();
					}

					updateUI();
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Polling restarts when the screen returns, unless a final status has arrived.
		if (status != 4 && status != 5 && status != 6) {
			setupTimer();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Polling stops when the screen leaves view and restarts in onResume().
		stopTimer();
	}

}
