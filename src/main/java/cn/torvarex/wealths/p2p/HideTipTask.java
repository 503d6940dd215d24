/*
 * Hides the fragment's floating letter tip; LetterTouchListener posts it one second after a letter
 * is shown.
 */
package cn.torvarex.wealths.p2p;

import android.view.View;

class HideTipTask implements Runnable
{	
	final P2PListFragment owner;

	HideTipTask( P2PListFragment p2pListFragment) {
		owner = p2pListFragment;
	}

	@Override
	public void run() {
		owner.floatingTip.setVisibility( View.GONE);
	}

}
