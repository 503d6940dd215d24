package cn.torvarex.wealths.p2p;

import cn.torvarex.modal.KPP2PPlatform;

import java.util.Comparator;

/**
 * Orders platforms by refer in case-insensitive String order; a null platform or refer compares as equal to
 * anything.
 */
class ReferComparator implements  Comparator{
	final P2PPlatformList owner;
	ReferComparator(P2PPlatformList p2pPlatformList) {
		owner = p2pPlatformList;
	}
	public int compareRefer( KPP2PPlatform a, KPP2PPlatform b ){
		String referA, referB;
		if( a!= null && b !=null && a.refer!=null && b.refer!=null){
			
			referA = a.refer;
			referB = b.refer;			
			return referA.compareToIgnoreCase(referB);	
		}
		return 0;
	}
	@Override
	public int compare(Object ma, Object mb) {
		return compareRefer((KPP2PPlatform)ma, (KPP2PPlatform) mb	);
	}
}
