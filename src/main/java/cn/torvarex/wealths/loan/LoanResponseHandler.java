/*
 * Links the async HTTP callbacks from submitLoan to HouseLoanFragment2. It shows HomeActivity's
 * loading indicator on start, hides it on finish, sends the body to onSubmitResponse on success
 * and calls onLoadFailed on failure.
 */
package cn.torvarex.wealths.loan;

import cn.torvarex.home.HomeActivity;

import com.loopj.android.http.AsyncHttpResponseHandler;

class LoanResponseHandler extends AsyncHttpResponseHandler{
    final HouseLoanFragment2 fragment;

    LoanResponseHandler(HouseLoanFragment2 fragment){
        this.fragment = fragment;
    }
    @Override
    public void onFailure(Throwable error){
        fragment.onLoadFailed();
        super.onFailure(error);
    }

    @Override
    public void onFinish(){
        // getActivity is null once the fragment is detached; otherwise the host is cast to
        // HomeActivity.
        if(fragment.getActivity() != null){
            ((HomeActivity)fragment.getActivity()).dismissLoading(0,null);
        }
        super.onFinish();
    }

    @Override
    public void onStart(){
        if(fragment.getActivity() != null){
            ((HomeActivity)fragment.getActivity()).showLoading("");
        }
        super.onStart();
    }

    @Override
    public void onSuccess(String content){
        fragment.onSubmitResponse(content);
    }
}
