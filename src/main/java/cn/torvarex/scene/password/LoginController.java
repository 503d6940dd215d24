/*
 * Presenter for the phone-login screens. Each method sends one request through the UserApi held in
 * userSession and pairs it with the handler that parses the reply. Handlers report back through
 * sendResult or sendResponse, and sendResult keeps results in the inherited dataList for the
 * fragment to read.
 */
package cn.torvarex.scene.password;

import android.app.Activity;

import cn.torvarex.api.UserApi;
import cn.torvarex.framework.FragmentPresenter;
import cn.torvarex.modal.KPUser;

import java.util.ArrayList;

public class LoginController extends FragmentPresenter
{

    public LoginController(Activity activity)
    {
        super(activity);
        initRequester();
    }

    /**
     * userSession must be set before any request method runs; the constructor guarantees this by
     * calling initRequester.
     */
    private void initRequester()
    {
        userSession = UserApi.getInstance(activity);
    }

    /**
     * A null passes straight through. A KPUser is appended, so users accumulate in the list. A
     * Boolean clears the list first, which leaves it at index 0, where LoginFragment.refreshUI
     * reads it. Any other type is dropped without notice.
     */
    public void sendResult(Object obj)
    {
        if (obj == null)
        {
            super.sendResult(null);
        } else
        if (obj instanceof KPUser)
        {
            if (dataList == null)
            {
                dataList = new ArrayList();
            }
            dataList.add(obj);
            super.sendResult(obj);
        } else
        if (obj instanceof Boolean)
        {
            if (dataList == null)
            {
                dataList = new ArrayList();
            }
            dataList.clear();
            dataList.add(obj);
            super.sendResult(obj);
            return;
        }
    }

    public void requestSmsCode(String s)
    {
        ((UserApi)userSession).requestSmsCode(s, new SmsCodeHandler(this));
    }

    /**
     * Starts the account check for phone s and user id s1; CheckUserHandler turns the reply into a
     * Boolean result.
     */
    public void login(String s, String s1)
    {
        ((UserApi)userSession).checkAccount(s, s1, new CheckUserHandler(this));
    }

    public void checkUser(String s, String s1, String s2)
    {
        ((UserApi)userSession).login(s, s1, s2, new UserInfoHandler(this));
    }

    /**
     * The arguments reach resetPassword in the order s, s1, s3, s2.
     */
    public void bindPhone(String s, String s1, String s2, String s3)
    {
        ((UserApi)userSession).resetPassword(s, s1, s3, s2, new LoginUserHandler(this));
    }

    public void verifyCode(String s, String s1, String s2, String s3)
    {
        ((UserApi)userSession).register(s, s1, s2, s3, new RegisterUserHandler(this));
    }
}
