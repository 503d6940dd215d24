/*
 * Click listener for the pie chart's detail layout; it stores the fragment, and onClick has an
 * empty body.
 */
package cn.torvarex.scene.wealth;

import android.view.View;

class LayoutClickListener implements View.OnClickListener {

    final WealthFragment fragment;

    LayoutClickListener(WealthFragment wealthFragment) {
        fragment = wealthFragment;
    }

    @Override
    public void onClick(View arg0) {

    }

}
