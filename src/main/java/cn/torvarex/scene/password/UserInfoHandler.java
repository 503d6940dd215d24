/*
 * Parses the reply to the login request that LoginController.checkUser sends with its three
 * strings. A non-negative status produces a KPUser filled from the "data" object, which the
 * controller appends to its data list. A negative status is passed on as the error response. Text
 * that is not valid JSON and network failures become the controller's format-error and
 * network-error responses.
 */
package cn.torvarex.scene.password;

import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHandler extends AsyncHttpResponseHandler
{
    final LoginController controller;

    UserInfoHandler(LoginController logincontroller)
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
                    JSONObject data = jsonobject.optJSONObject("data");
                    KPUser kpuser = new KPUser();
                    // When "data" is missing, an empty KPUser is still sent, so the result is
                    // never null for a non-negative status.
                    if (data != null)
                    {
                        kpuser.parseJson(data);
                    }
                    controller.sendResult(kpuser);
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
