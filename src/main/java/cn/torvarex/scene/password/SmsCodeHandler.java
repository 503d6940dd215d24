/*
 * Handles the reply to LoginController.requestSmsCode, where only success or failure matters. A
 * non-negative status sends a null result, which the controller passes on without touching its
 * data list. A negative status, a network failure or text that is not valid JSON each reach the
 * controller as an error response.
 */
package cn.torvarex.scene.password;

import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeHandler extends AsyncHttpResponseHandler
{
    final LoginController controller;

    SmsCodeHandler(LoginController logincontroller)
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
                if (umresponse.getStatus() >= 0)
                {
                    // The reply's "data" is ignored; the null result is the only success signal.
                    controller.sendResult(null);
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
