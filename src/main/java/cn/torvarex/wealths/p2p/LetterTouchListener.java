/*
 * Jumps the list to the section for a touched index letter and briefly shows that section's title
 * in the floating tip.
 */
package cn.torvarex.wealths.p2p;

import android.view.View;

import cn.torvarex.widget.OnKeywordListener;

class LetterTouchListener implements OnKeywordListener
{
	final P2PListFragment owner;

	LetterTouchListener( P2PListFragment p2pListFragment) {
		owner = p2pListFragment;
	}

	@Override
	public void onKeywordSubmit( String key) {
		// The lookup only matches when a section letter contains the key; letters are stored
		// lower-case or as "#", and the match is case-sensitive.
		if( owner.platformModel.hasSection(key) ) {
            int position = owner.platformModel.sectionPosition(key);
            
            owner.listView.setSelection ( position );            
           
            owner.floatingTip.setText(owner.platformModel.getSectionTitle(position));
            owner.floatingTip.setVisibility(View.VISIBLE);
            
            // The pending hide is removed before posting again, so quick successive touches keep
            // the tip visible until one second after the last one.
            owner.handler.removeCallbacks( owner.hideTipTask);
            owner.handler.postDelayed ( owner.hideTipTask, 1000);		
		}
	}

}
