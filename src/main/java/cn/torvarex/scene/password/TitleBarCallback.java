/*
 * Title bar listener for LoginFragment: opening returns to the home screen through backToHome,
 * while close and refresh events are ignored.
 */
package cn.torvarex.scene.password;

import cn.torvarex.widget.TitleBarListener;

class TitleBarCallback
    implements TitleBarListener
{
    final LoginFragment fragment;

    TitleBarCallback(LoginFragment loginfragment)
    {
        super();
        fragment = loginfragment;
    }

    public void onClose()
    {
    }

    public void onOpen()
    {
        fragment.backToHome();
    }

    public void onRefresh()
    {
    }
}
