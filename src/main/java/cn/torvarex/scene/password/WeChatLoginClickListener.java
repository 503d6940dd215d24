/*
 * Starts WeChat authorization on a tap. It shows the host's loading indicator, and if
 * ensureHandler reports that WeChat did not take the request, it hides the indicator with status 1
 * and a failure message. If the request is taken, the indicator is left showing here.
 */
package cn.torvarex.scene.password;

import android.view.View;

import cn.torvarex.home.HomeActivity;

class WeChatLoginClickListener
    implements android.view.View.OnClickListener
{
    final LoginFragment fragment;

    WeChatLoginClickListener(LoginFragment loginfragment)
    {
        super();
        fragment = loginfragment;
    }

    public void onClick(View view)
    {
        ((HomeActivity)fragment.getActivity()).showLoading("\u5FAE\u4FE1\u767B\u5F55\u4E2D...");
        if (!fragment.ensureHandler())
        {
            ((HomeActivity)fragment.getActivity()).hideLoading(1, "\u5FAE\u4FE1\u767B\u5F55\u5931\u8D25");
        }
    }
}
