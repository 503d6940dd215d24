package cn.torvarex.wealths;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Hides the help layout while the soft keyboard takes up the window and shows it again once the
 * keyboard is gone.
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final CardFormFragment owner;
    KeyboardVisibilityListener(CardFormFragment fl){
    	owner=fl;
    }
    
	@Override
	public void onGlobalLayout() {
	    Rect r = new Rect();
	    // r will be populated with the coordinates of the area of the window that is still visible.
	    owner.rootView.getWindowVisibleDisplayFrame(r);
	    // Full root height minus the visible frame height; a keyboard shrinks the visible frame,
	    // so the gap grows.
	    int heightDiff = owner.rootView.getRootView().getHeight() - (r.bottom - r.top);
	    if (heightDiff > 100) { // if more than 100 pixels, it's probably a keyboard...
	    	owner.helpLayout.setVisibility(View.GONE);
	    } else {
	    	owner.helpLayout.setVisibility(View.VISIBLE);
	    }
	}
}
