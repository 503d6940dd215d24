/*
 * Response handler for the change-password request that ties each request stage to the page. At
 * start it shows a loading state and hides the keyboard, a success body is passed to
 * handleSubmitResult, and loading is ended when the request finishes.
 */
package cn.torvarex.home;

import com.loopj.android.http.AsyncHttpResponseHandler;

class ChangePasswordHandler extends AsyncHttpResponseHandler {
    final ChangePasswordPage page;

    ChangePasswordHandler(ChangePasswordPage fragment) {
        page = fragment;
    }

    @Override public void onFailure(Throwable error) {
        super.onFailure(error);
        page.onResponse(null);
    }

    @Override public void onFinish() {
        // The page may have been detached by the time this callback runs, so getActivity can
        // return null here.
        if (page.getActivity() != null) {
            ((HomeActivity) page.getActivity()).finishLoading(0, null);
        }
        super.onFinish();
    }

    @Override public void onStart() {
        super.onStart();
        if (page.getActivity() != null) {
            ((HomeActivity) page.getActivity()).showLoading("loading...");
            ChangePasswordPage.hideKeyboard(page.getActivity(), page.passwordInput);
        }
    }

    @Override public void onSuccess(String resp) {
        super.onSuccess(resp);
        page.handleSubmitResult(resp);
    }
}
