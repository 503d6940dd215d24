/*
 * When the first animation on the total-assets text ends, it writes the final amount and plays the
 * scale-down animation.
 */
package cn.torvarex.home;

import android.view.animation.Animation;

class ValueAnimationListener implements Animation.AnimationListener {
    final HomeFragment host;

    ValueAnimationListener(HomeFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The amount is formatted with two decimals in the default locale. For example, 1234.5
        // becomes "1234.50".
        this.host.totalMoneyText.setText(String.format("%.2f", this.host.totalAssets));
        this.host.totalMoneyText.startAnimation(this.host.scaleDownAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
