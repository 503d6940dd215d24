/*
 * Handles patterns drawn in setup mode, moving the fragment through SetupStage values. A first
 * pattern of at least four cells is copied into savedPattern, and a second drawing must equal it.
 * The listener reads owner.stage to pick a branch and changes state only through applyStage or
 * onPasswordSet.
 */
package cn.torvarex.locksceen;

import java.util.ArrayList;
import java.util.List;
import cn.albezo.kopak.R;

class PatternSetupListener implements PatternListener {
	final LockScreenFragment owner;

	PatternSetupListener(LockScreenFragment l) {
		owner = l;
	}

	@Override
	public void onPatternDetected(List pattern) {

		if (pattern != null) {
			if (owner.stage == SetupStage.NeedToConfirm
					|| owner.stage == SetupStage.ConfirmWrong) {

				// List.equals compares cell by cell in order, so the same cells drawn in another
				// order count as a mismatch.
				if (owner.savedPattern.equals(pattern)) {
					// User entered a valid pattern twice.

					owner.onPasswordSet();

				} else {
					// A mismatch moves to ResetPwd, whose branch below takes the next drawing as a
					// new first choice; savedPattern is replaced only then.
					owner.applyStage(SetupStage.ResetPwd);
				}
			} else if (owner.stage == SetupStage.Initial
					|| owner.stage == SetupStage.ChoiceTooShort) {
				// For example, a three-cell pattern stays in ChoiceTooShort, while four cells
				// advance to NeedToConfirm.
				if (pattern.size() < 4) {
					owner.applyStage(SetupStage.ChoiceTooShort);
				} else {

					// Create a copy so modifications won't influence our
					// copied list
					owner.savedPattern = new ArrayList<>(pattern);

					owner.applyStage(SetupStage.NeedToConfirm);

				}
			} else if (owner.stage == SetupStage.ResetPwd) {
				if (pattern.size() < 4) {
					owner.applyStage(SetupStage.ChoiceTooShort);
				} else {
					// Create a copy so modifications won't influence our copied
					// list
					owner.savedPattern = new ArrayList<>(pattern);
					owner.applyStage(SetupStage.NeedToConfirm);
				}
			} else {
				// FirstChoiceValid and ChoiceConfirmed are not accepted while drawing.
				throw new IllegalStateException("Unexpected stage "
						+ owner.stage + " when "
						+ "entering the pattern.");
			}
		}
	}

	@Override
	public void onPatternStart() {
		// A new drawing restores the generic prompt, replacing any stage message.
		owner.patternView.removeCallbacks(owner.clearPatternRunnable);
		showDefaultMessage();
	}

	private void showDefaultMessage() {
		this.owner.messageView.setText(R.string.key_recovery_pattern_ui_initial_message);
	}

	@Override
	public void onPatternCleared() {
		owner.patternView.removeCallbacks(owner.clearPatternRunnable);
	}

	@Override
	public void onPatternCellAdded(List pattern) {

	}
}
