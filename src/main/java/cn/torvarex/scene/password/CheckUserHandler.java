/*
 * Handles the reply to the account check that LoginController.login starts. The JSON body is
 * parsed into a UMResponse. Status 0 becomes a Boolean result, and a negative status goes back to
 * the controller as the error response. Text that is not valid JSON becomes the controller's
 * format-error response, and a network failure becomes its network-error response.
 */
package cn.torvarex.scene.password;

import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class CheckUserHandler extends AsyncHttpResponseHandler
{
    final LoginController controller;

    CheckUserHandler(LoginController logincontroller)
    {
        super();
        controller = logincontroller;
    }

    public void onFailure(Throwable throwable)
    {
        controller.sendResponse(controller.createNetworkErrorResponse());
    }

    public void onFinish()
    {
        super.onFinish();
    }

    public void onStart()
    {
        super.onStart();
    }

    public void onSuccess(String s)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            if (jsonobject != null)
            {
                UMResponse umresponse = new UMResponse();
                umresponse.parseJson(jsonobject);
                // A positive status matches neither branch, so the controller receives nothing for
                // it.
                if (umresponse.getStatus() >= 0)
                {
                    if (umresponse.getStatus() == 0)
                    {
                        // Example: status 0 with errorCode 1001 sends false, which
                        // LoginFragment.refreshUI routes to SetPasswordFragment. Any other
                        // errorCode sends true, which leads to InputPasswordFragment.
                        if (umresponse.errorCode == 1001)
                        {
                            controller.sendResult(new Boolean(false));
                        } else
                        {
                            controller.sendResult(new Boolean(true));
                        }
                    }
                } else
                {
                    controller.sendResponse(umresponse);
                }
            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            controller.sendResponse(controller.createFormatErrorResponse());
        }
    }
}
