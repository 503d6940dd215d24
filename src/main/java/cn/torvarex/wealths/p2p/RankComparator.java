/*
 * Orders platforms by rank from high to low, so hot platforms with larger rank come first.
 */
package cn.torvarex.wealths.p2p;

import cn.torvarex.modal.KPP2PPlatform;

import java.util.Comparator;

class RankComparator implements Comparator{
	final P2PPlatformList owner;

	RankComparator(P2PPlatformList p2PPlatformList) {
		owner = p2PPlatformList;
	}
	public int compareRank( KPP2PPlatform a , KPP2PPlatform b){
		// A null on either side counts as equal.
		if( a == null || b ==null){
			return 0;
		}
		if ( a.rank > b.rank){
			return -1;
		}
		if( a.rank ==b.rank ){
			return 0;
		}
		return 1;
	}
	@Override
	public int compare(Object ma, Object mb) {
		return compareRank((KPP2PPlatform)ma, (KPP2PPlatform) mb	);
	}
}
