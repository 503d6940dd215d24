/*
 * Runs on the profile reply. On a non-negative status, the parsed KPUser replaces the one in
 * AppState and is persisted. The config request is then chained with an AppConfigHandler that
 * carries the screen, if any, that was open before any user existed.
 */
package cn.torvarex.framework;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user profile, saves it into AppState, registers it for push and loads the app
 * configuration.
 */
class UserInfoHandler extends AsyncHttpResponseHandler {
    final UMApp app;

    UserInfoHandler(UMApp umApp) {
        this.app = umApp;
    }

    @Override
    public void onSuccess(String content) {
        if (content != null) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject != null) {
                    UMResponse umResponse = new UMResponse();
                    umResponse.parseJson(jsonObject);
                    if (umResponse.getStatus() >= 0) {
                        // A screen opened before the first user existed has loaded nothing yet.
                        BaseActivity waiting = AppState.getInstance(app.getApplicationContext()).getUserId() == null
                                ? app.topActivity() : null;
                        KPUser user = new KPUser();
                        JSONObject data = jsonObject.optJSONObject("data");
                        // With no data object, an empty KPUser still replaces and is saved over
                        // the stored user.
                        if (data != null) {
                            user.parseJson(data);
                        }
                        AppState.getInstance(app.getApplicationContext()).user = user;
                        AppState.getInstance(app.getApplicationContext()).saveState();

                        app.registerPush(user.uid, user.tags);
                        // 用户已保存：取配置，之后通知还在等待的首页加载数据
                        FinanceApi.getInstance(app.getApplicationContext()).getConfig(user.uid, "", new AppConfigHandler(app, waiting));
                    }

                }
            } catch (JSONException e) {
                // A malformed body is only logged: no user is saved, and neither push registration
                // nor the config request happens.
                e.printStackTrace();
            }

        }
    }
}
