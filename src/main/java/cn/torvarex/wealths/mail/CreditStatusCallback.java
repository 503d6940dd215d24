/*
 * Forwards each poll reply body to CardPollFragment.handleResponse. Only onSuccess is overridden,
 * so nothing here reacts to a failed query.
 */
package cn.torvarex.wealths.mail;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Hands each status reply of the import poll to CardPollFragment; a failed query is left to the
 * next poll.
 */
final class CreditStatusCallback extends AsyncHttpResponseHandler {
    final CardPollFragment owner;

    CreditStatusCallback(CardPollFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        owner.handleResponse(content);
    }
}
