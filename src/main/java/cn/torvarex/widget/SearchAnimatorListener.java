/*
 * Animator listener for the search expand animation. When the animation ends, it swaps the
 * placeholder layout for the real search bar, sets state to 1 and focuses the input with the
 * keyboard shown.
 */
package cn.torvarex.widget;

import android.animation.Animator;
import android.view.View;

import cn.torvarex.framework.BaseFragment;

class SearchAnimatorListener implements Animator.AnimatorListener{
    final SearchWidget widget;

    SearchAnimatorListener(SearchWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancellation is handled like a normal end, so a cancelled animation still reveals the
        // search bar.
        this.onAnimationEnd(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        widget.fakerLayout.setVisibility(View.GONE);
        widget.searchBar.setVisibility(View.VISIBLE);
        widget.state = 1;
        widget.searchInput.requestFocus();
        BaseFragment.showKeyboard(widget.getContext(), widget.searchInput);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
