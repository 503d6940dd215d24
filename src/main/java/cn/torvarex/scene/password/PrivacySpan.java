/*
 * A clickable span over the end of the agreement text; tapping it opens a fixed privacy web page
 * through LoginFragment.openWebPage.
 */
package cn.torvarex.scene.password;

import android.text.style.ClickableSpan;
import android.view.View;

class PrivacySpan extends ClickableSpan
{
    final LoginFragment fragment;

    PrivacySpan(LoginFragment loginfragment)
    {
        super();
        fragment = loginfragment;
    }

    public void onClick(View view)
    {
        fragment.openWebPage("http://www.app-site.example/privacy.html");
    }
}
