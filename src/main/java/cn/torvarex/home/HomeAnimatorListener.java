package cn.torvarex.home;

import android.animation.Animator;

class HomeAnimatorListener implements Animator.AnimatorListener{
		HomeAnimatorListener(HomeActivity home){
			this.home = home;
		}
		final HomeActivity home;
		public void onAnimationStart(Animator animation) {
        }

        public void onAnimationRepeat(Animator animation) {
        }

        public void onAnimationCancel(Animator animation) {
            home.setMenuAnimating(false);
        }

        public void onAnimationEnd(Animator animation) {
            home.setMenuAnimating(false);
        }
	}
