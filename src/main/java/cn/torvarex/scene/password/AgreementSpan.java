/*
 * A clickable span over part of the agreement text; tapping it opens a fixed web page through
 * LoginFragment.openWebPage.
 */
package cn.torvarex.scene.password;

import android.text.style.ClickableSpan;
import android.view.View;

class AgreementSpan extends ClickableSpan
{
    final LoginFragment fragment;

    AgreementSpan(LoginFragment loginfragment)
    {
        super();
        fragment = loginfragment;
    }

    public void onClick(View view)
    {
        fragment.openWebPage("http://www.app-site.example/readme.html");
    }
}
