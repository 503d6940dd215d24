/*
 * Title-bar listener for WealthFragment: onOpen calls backToHome on the stored fragment, while
 * onClose and onRefresh do nothing.
 */
package cn.torvarex.scene.wealth;

class WealthTitleBarListener implements
        cn.torvarex.widget.TitleBarListener {
        final WealthFragment fragment;

        WealthTitleBarListener(WealthFragment wealthFragment) {
                fragment = wealthFragment;
        }

        @Override
        public void onOpen() {
                fragment.backToHome();
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onRefresh() {
        }
}
