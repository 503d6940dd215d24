/*
 * Callback for the login request that MailBindFragment sends, holding only that fragment.
 */
package cn.torvarex.wealths.mail;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Hands the mailbox login reply to MailBindFragment; a failed request ends the login.
 */
final class LoginResponseCallback extends AsyncHttpResponseHandler {
    final MailBindFragment owner;

    LoginResponseCallback(MailBindFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        owner.handleResponse(content);
    }

    @Override
    public void onFailure(Throwable error) {
        // The fragment is told first, and the library's own failure handling runs after it.
        owner.onLoginFailed();
        super.onFailure(error);
    }
}
