/*
 * Key listener that, on Enter, submits the trimmed search text to the search listener and hides
 * the keyboard.
 */
package cn.torvarex.widget;

import android.view.KeyEvent;
import android.view.View;

import cn.torvarex.framework.BaseFragment;

class SearchKeyListener implements View.OnKeyListener {
    final SearchWidget widget;

    SearchKeyListener(SearchWidget widget) {
        this.widget = widget;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // 66 is KeyEvent.KEYCODE_ENTER and 0 is ACTION_DOWN, so a submit happens once per press
        // and not again on key up.
        if (keyCode == 66 && event.getAction() == 0) {
            String keyword = widget.searchInput.getText().toString().trim();
            if (widget.searchListener != null) {
                widget.searchListener.onTextChanged(keyword);
                BaseFragment.hideKeyboard(widget.getContext(), widget.searchInput);
            }
        }

        // Returning false lets the input still handle the key itself.
        return false;
    }
}
