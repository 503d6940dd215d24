/*
 * Runs the two-step setup of an unlock gesture pattern. The drawn pattern reaches the listener,
 * which stores a first pattern of at least 4 cells, asks for it again and compares the two. On a
 * match it saves the pattern through UMApp, turns on the lock-screen flag in AppContext and
 * navigates back. The listener and the footer click handler share the `stage` and
 * `chosenPatternList` fields, and `updateStage` keeps the status text and the pattern view in step
 * with `stage`. `setupViews` must bind the views and set the Initial stage before the listener can
 * run.
 */
package cn.torvarex.locksceen;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.locksceen.LockPatternView.Cell;
import cn.torvarex.locksceen.LockPatternView.DisplayMode;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.UMTitleBar.onTitleBarClickListener;
import cn.albezo.kopak.R;

import java.util.ArrayList;
import java.util.List;

public class SetLockPasswordFragment extends BaseFragment implements
		OnClickListener {

	private Button footLeftBtn;
	private Button footRightBtn;
	private LockPatternView lockPatternView; // 手势密码View
	protected TextView statusTextView; // 手势状态栏
	private LeftButtonMode leftMode;
	private RightButtonMode rightMode;
	/**
	 * Stays null until `setupViews` calls `updateStage(Initial)`; the listener's branches depend
	 * on it being set.
	 */
	private LockStage stage;

	protected List<Cell> chosenPatternList = null; // 设置密码时保存上次输入的密码

	public enum LeftButtonMode {
		Retry, Cancel, Gone
	}

	public enum RightButtonMode {
		Continue, Confirm, Ok
	}

	/**
	 * The stages of setting a new lock pattern.
	 */
	public enum LockStage {
		Initial, // 初始(请画出手势密码)
		NeedToConfirm, // 请重复手势密码
		ConfirmWrong, // 2次密码不一致
		ChoiceTooShort, // 密码太短
		FirstChoiceValid, // 已记录手势密码
		ChoiceConfirmed, // 确认密码,完毕
		ResetPwd, // 重置密码,重新画2次
	}

	// 清除已绘制的手势
	private Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			lockPatternView.clearPattern();
		}
	};

	// 密码框的实现
	// 设置新密码过程逻辑 Initial--NeedToConfirm--完成 (中间的错误流程)
	// 第二次密码有误 ResetPwd --密码太短 ChoiceTooShort
	protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {

		public void onPatternStart() {
			// Drops any pending delayed clear, so the clear queued by a previous error cannot wipe
			// the new pattern while it is being drawn.
			lockPatternView.removeCallbacks(mClearPatternRunnable);
			patternInProgress();
		}

		public void onPatternCleared() {
			lockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			if (pattern == null)
				return;

			// Confirmation compares the lists with `List.equals`, so both lists must have the same
			// length and equal cells in the same order. For example, a 5-cell first pattern
			// followed by the same 5 cells in reverse order counts as a mismatch.
			if (stage == LockStage.NeedToConfirm
					|| stage == LockStage.ConfirmWrong) {
				if (chosenPatternList.equals(pattern)) {
					saveChosenPatternAndFinish(); // 保存密码并关闭
					updateButtonMode(LeftButtonMode.Gone,
							RightButtonMode.Confirm);
				} else {
					// 重新输入密码
					updateStage(LockStage.ResetPwd);
					updateButtonMode(LeftButtonMode.Cancel, RightButtonMode.Ok);
				}
			} else if (stage == LockStage.Initial
					|| stage == LockStage.ChoiceTooShort) {
				// A 3-cell draw moves to ChoiceTooShort, which shows the error and clears after 2
				// seconds. The next draw is then handled by this same branch again.
				if (pattern.size() < 4) {
					updateStage(LockStage.ChoiceTooShort);
				} else {
					// 第一次密码通过检查
					chosenPatternList = new ArrayList<Cell>(pattern);
					updateStage(LockStage.NeedToConfirm);
					updateButtonMode(LeftButtonMode.Retry,
							RightButtonMode.Continue);
				}
			} else if (stage == LockStage.ResetPwd) {
				// After a mismatch the next draw becomes the new first pattern, subject to the same
				// 4-cell minimum as a first choice.
				if (pattern.size() < 4) {
					// If this draw is too short, the stage becomes ChoiceTooShort, and the
					// following draw is treated as a first choice by the Initial branch.
					updateStage(LockStage.ChoiceTooShort);
				} else {
					chosenPatternList = new ArrayList<Cell>(pattern);
					updateStage(LockStage.NeedToConfirm);
				}
			} else {
				// Any stage not handled above, such as FirstChoiceValid or ChoiceConfirmed, aborts
				// with an exception.
				throw new IllegalStateException(
						"Unexpected stage " + stage
								+ " when entering the pattern.");
			}
		}

		public void onPatternCellAdded(List<Cell> pattern) {

		}

		private void patternInProgress() {
			statusTextView.setText(R.string.lockpattern_recording_inprogress);
			// Both footer buttons are disabled while a draw is in progress.
			footLeftBtn.setEnabled(false);
			footRightBtn.setEnabled(false);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated only once; later calls reuse the cached `rootView`, so views
		// bound earlier stay valid.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_createlockscreen,
					container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar) rootView
				.findViewById(R.id.frag_createlockscreen_nav);
		nav.setTitleBarColor(0);
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.title_lockpassword_desc));
		titleView.setTextSize(resolution.px2sp2px(32));
		titleView.setTextColor(Color.WHITE);
		nav.setTitleView(titleView);

		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_title_back);
		nav.setLeftBar(left);

		// Only the left (back) icon has an action; title and right clicks do nothing.
		nav.addTitleBarClickListener(new onTitleBarClickListener() {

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
		footLeftBtn = (Button) rootView
				.findViewById(R.id.frag_createlock_footleft_btn);
		footLeftBtn.setOnClickListener(this);
		footRightBtn = (Button) rootView
				.findViewById(R.id.frag_createlock_footright_btn);
		footRightBtn.setOnClickListener(this);
		statusTextView = (TextView) rootView
				.findViewById(R.id.frag_createlockstatus_text);

		lockPatternView = (LockPatternView) rootView
				.findViewById(R.id.frag_createlock_lockview);
		// The listener is attached before the stage is set, and it reads the view and status
		// fields bound just above, so this order must be kept.
		lockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
		lockPatternView.setTactileFeedbackEnabled(true);
		// 初始状态
		updateStage(LockStage.Initial);
		updateButtonMode(LeftButtonMode.Cancel, RightButtonMode.Ok);
		// 2个按钮隐藏,点完成自动退出
		footLeftBtn.setVisibility(View.GONE);
		footRightBtn.setVisibility(View.GONE);
	}

	/**
	 * updates the header message and pattern view when the stage is
	 * changed.
	 */
	private void updateStage(LockStage newStage) {
		stage = newStage;
		// Only the status text is chosen here, by stage. ChoiceConfirmed leaves the previous text
		// in place.
		if (stage == LockStage.ChoiceTooShort) {
			statusTextView.setText("密码太短");
		} else if (stage == LockStage.FirstChoiceValid) {
			statusTextView.setText("已记录");
		} else if (stage == LockStage.Initial) {
			statusTextView.setText("请录入密码");
		} else if (stage == LockStage.NeedToConfirm) {
			statusTextView.setText("请重复密码");
		} else if (stage == LockStage.ConfirmWrong) {
			statusTextView.setText("2次密码不一致");
		} else if (stage == LockStage.ResetPwd) {
			statusTextView.setText("2次密码不一致,重新录入密码");
		}
		// Stages that ask for a fresh draw clear the grid at once. Error stages show the pattern
		// in Wrong mode and clear it after a delay. FirstChoiceValid and ChoiceConfirmed leave the
		// view unchanged.
		switch (stage) {
		case Initial:
			lockPatternView.clearPattern();
			break;
		case NeedToConfirm:
			lockPatternView.clearPattern();
			break;
		case ConfirmWrong:
			lockPatternView.setDisplayMode(DisplayMode.Wrong);
			postClearPatternRunnable();
			break;
		case ChoiceTooShort:
			lockPatternView.setDisplayMode(DisplayMode.Wrong);
			postClearPatternRunnable();
			break;
		case ResetPwd:
			lockPatternView.setDisplayMode(DisplayMode.Wrong);
			postClearPatternRunnable();
			break;
		default:
			break;
		}
	}

	private void postClearPatternRunnable() {
		// Any earlier pending clear is removed first, so only one is ever queued and repeated
		// errors restart the 2000 ms timer.
		lockPatternView.removeCallbacks(mClearPatternRunnable);
		lockPatternView.postDelayed(mClearPatternRunnable, 2000);
	}

	private void updateButtonMode(LeftButtonMode leftButtonMode,
			RightButtonMode rightButtonMode) {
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
		case R.id.frag_createlock_footleft_btn:
			// Retry throws away the stored first pattern and starts again from Initial.
			if (this.leftMode == LeftButtonMode.Retry) {
				chosenPatternList = null;
				lockPatternView.clearPattern();
				updateStage(LockStage.Initial);
				updateButtonMode(LeftButtonMode.Cancel, RightButtonMode.Ok);
				break;
			} else if(this.leftMode == LeftButtonMode.Cancel) {

			}
			break;
		case R.id.frag_createlock_footright_btn:
			if (this.rightMode == RightButtonMode.Continue) {
				// Continue is only accepted in FirstChoiceValid; any other stage throws.
				if (!(stage == LockStage.FirstChoiceValid)) {
					throw new IllegalStateException("expected ui stage "
							+ LockStage.FirstChoiceValid
							+ " when button is "
							+ RightButtonMode.Continue);
				}
				updateStage(LockStage.NeedToConfirm);
				updateButtonMode(LeftButtonMode.Cancel, RightButtonMode.Ok);
			} else if (this.rightMode == RightButtonMode.Confirm) {
				if (!(stage == LockStage.ChoiceConfirmed)) {
					throw new IllegalStateException(
							"expected ui stage " + LockStage.ChoiceConfirmed
									+ " when button is "
									+ RightButtonMode.Confirm);
				}
				saveChosenPatternAndFinish();
			} else if (this.rightMode == RightButtonMode.Ok) {
				// Ok resets the grid to Correct display mode without changing the stage.
				lockPatternView.clearPattern();
				lockPatternView.setDisplayMode(DisplayMode.Correct);
			}
			break;

		}
	}

	private void saveChosenPatternAndFinish() {
		// With no stored pattern, nothing is saved and the screen stays open.
		if (chosenPatternList != null) {
			// The pattern is saved first, then the user is told, then the lock-screen flag is set
			// and `synchronize` is called before navigating back.
			UMApp.getApp().saveLockPattern(chosenPatternList);
			Toast.makeText(getActivity(), "密码设置成功", Toast.LENGTH_LONG).show();
			AppContext.getContext(getActivity()).needLockScreen = true;
			AppContext.getContext(getActivity()).synchronize();
			onBackNavigation();
		}
	}

}
