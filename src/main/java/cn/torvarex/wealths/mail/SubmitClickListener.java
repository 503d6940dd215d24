/*
 * Click handler for the submit button; it hands the whole form to submitForm.
 */
package cn.torvarex.wealths.mail;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
	final MailBindFragment owner;
	
	SubmitClickListener(MailBindFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.submitForm();
	}
}
