/*
 * Search-bar listener for the product search screen: closing the bar returns to home, and opening
 * it shows the tips view.
 */
package cn.torvarex.wealths.platform;

import cn.torvarex.widget.SearchEventListener;
import cn.torvarex.widget.ViewState;

class SearchBarListener implements SearchEventListener {
    final ProductSearchFragment fragment;

    SearchBarListener(ProductSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        this.fragment.backToHome();
    }

    @Override
    public void onOpen() {
        // The tips view stays in place until text is entered, because opening the bar sends no
        // request.
        this.fragment.stateView.setViewState(ViewState.TIPS);
    }

    @Override
    public void onSelect(int index) {
    }
}
