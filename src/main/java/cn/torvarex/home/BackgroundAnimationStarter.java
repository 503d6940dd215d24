/*
 * Starts the frame animation set as the background of the host's refreshIcon and keeps it looping.
 * The background must be an AnimationDrawable, or the cast throws.
 */
package cn.torvarex.home;

import android.graphics.drawable.AnimationDrawable;

class BackgroundAnimationStarter implements Runnable {
    final HomeFragment host;

    BackgroundAnimationStarter(HomeFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void run() {
        AnimationDrawable frameAnimation = (AnimationDrawable) this.host.refreshIcon.getBackground();
        frameAnimation.setOneShot(false);
        frameAnimation.start();
    }
}
