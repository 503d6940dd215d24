/*
 * Acts as the presenter for the P2P list: it requests platforms through FinanceApi, keeps the raw
 * results in the inherited dataList, and builds a flat view in which each section's header row
 * comes before that section's platforms. filter fills platforms and indexSections, and getItemAt,
 * getItemCount and the section helpers turn list positions into header or platform objects from
 * those two lists.
 */
package cn.torvarex.wealths.p2p;

import android.app.Activity;
import android.text.TextUtils;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.FragmentPresenter;
import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.wealths.housefund.IndexSection;

import java.util.ArrayList;
import java.util.Collections;

public class P2PPlatformList  extends FragmentPresenter{
	
	
	/**
	 * Platforms in display order, sorted and grouped to match indexSections.
	 */
	public ArrayList platforms;
	
	private ArrayList filteredPlatforms;
	
	public ArrayList  indexSections;
	
	public String keyword;
	
	public P2PPlatformList(Activity parent) {
		super(parent);	
		initState(); 
	}
	public void loadPlatforms( String key ) {
		// Every request gets a new PlatformResponseHandler, which reports back through sendResult,
		// sendError or sendResponse.
		FinanceApi api = (FinanceApi) this.userSession;
		PlatformResponseHandler handler = new PlatformResponseHandler(this);
		api.queryP2pPlatforms( key,  handler );
	}
	/**
	 * Groups the already sorted list into sections by the first character of refer, lower-cased.
	 * Items with an empty refer (sorted first) are counted in the "#" section.
	 */
	private ArrayList buildIndex( ArrayList datalist ){
		
		ArrayList indexList =null;
		
		// Because the input is already sorted, equal first characters are contiguous and sections
		// come out in first-seen order.
		for(int i=0;i<datalist.size(); i++){
			KPP2PPlatform p2p = (KPP2PPlatform) datalist.get(i);
			if(p2p !=null){
				if( indexList == null){
					indexList = new ArrayList();					
				}
				 
				{
					String character = TextUtils.isEmpty(p2p.refer) ? "#" : p2p.refer.substring(0,1).toLowerCase();
					int indexSize = indexList.size();
					
					boolean newSection = true;
					for(int j=0;j<indexSize;j++){
						IndexSection is = (IndexSection) indexList.get(j);
						if( is != null && is.letter.equals(character) ){
							is.count++;							
							newSection = false;
							if( "#".equals(is.letter) ){//热门项目
							}
							break;							
						}						
					}
					if( newSection  ){
						IndexSection section = new IndexSection();
						section.letter  = character;
						section.start = 0;//先用0表示算大小
						section.count = 1;
						indexList.add(section);
					}
				}				
			}
		}
		
		// Each section takes one header row plus its items. Example: "#" with 2 items and "a" with
		// 3 get starts 0 and 3, giving 7 rows in all.
		int start = 0;
		for(int i=0;i<indexList.size();i++){
			IndexSection section  =(IndexSection) indexList.get(i);
			if( section!=null){
				section.start = start;
				start =start +  1 +  section.count;
			}
		}		
		return indexList;
	}
	
	private void initState(){
		
		userSession = FinanceApi.getInstance(activity);
		
		keyword ="";
	}
	@Override 
	public void sendResult( Object data ) {
		if( data !=null && data instanceof ArrayList ){
			ArrayList list = (ArrayList) data;
			if ( this.dataList == null) {
				this.dataList = new ArrayList<Object>();
			}
			// Any earlier results are replaced, not appended to.
			this.dataList.clear();
			
			for(int i=0; i< list.size(); i++ ) {
				this.dataList.add( list.get(i) );
			}
			// A response is always grouped with an empty key, so the rows shown are what the
			// server returned for the requested keyword.
			this.filter("");
		}
		super.sendResult(data);
	}
	public boolean hasSection( String letter ){
		for( IndexSection section: (ArrayList<IndexSection>) this.indexSections ){
			// Section letters are one lower-case character or "#", and the test is case-sensitive
			// containment.
			if(section !=null && section.letter.indexOf(letter) >=0 ){
				return true;
			}
		}
		return false;
	}
	public int sectionPosition( String letter ){
		for( IndexSection section: (ArrayList<IndexSection>) this.indexSections ){
			if(section !=null && section.letter.indexOf(letter) >=0 ){
				return  section.start;
			
			}
		}
		return 0;
	}
	
	
	
	/**
	 * Walks the sections, adding up item counts in dataStart, until it reaches the section whose
	 * next start is above idx; idx equal to that start is its header, anything else is a platform.
	 */
	public Object getItemAt(int idx){
		if(this.indexSections!=null){
			int dataStart = 0; 		//在数据列表中的位置
			
			IndexSection nextSection = null;
			IndexSection section = null;
			for(IndexSection is: (ArrayList<IndexSection>)  this.indexSections ){
				nextSection = is;
				if( nextSection != null && idx < nextSection.getNextStart() ){
					//说明是在 这个 section 上
					if ( idx ==nextSection.start ){
						return nextSection;
					}
					
					if( section != null ){
						// The platform index is idx minus the headers so far. Example with
						// sections "#"(2, start 0) and "a"(3, start 3): idx 5 gives 5 + 2 - 1 - 3
						// = 3, the second "a" platform.
						return this.platforms.get( idx + dataStart-1 - nextSection.start   );
					}
					
					return this.platforms.get( idx - nextSection.start - 1 );
				}
				dataStart += nextSection.count;
				
				section = nextSection;
			}
		}
		return null;
	}	
	
	public String getSectionTitle(int position ){
		String title = null;
		for(IndexSection section: (ArrayList<IndexSection>) this.indexSections){
			// Returns null when no section starts exactly at position.
			if( section !=null && section.start == position){
				title = section.letter.toUpperCase();
				break;
			}
		}
		return title;
	}
	
	public void filter(String key) {
		if(this.platforms ==null){ 	
			this.platforms  = new ArrayList();
		}
		this.platforms.clear();
		
		if (this.indexSections == null) {
			this.indexSections = new ArrayList();
		}
		this.indexSections.clear();
		
		if (this.filteredPlatforms == null) {
			this.filteredPlatforms = new ArrayList();
		}
		this.filteredPlatforms.clear();
		
		// An empty key shows everything: platforms ranked above 1 get refer "#", are sorted by
		// rank and listed first, then the rest follow in refer order.
		if( key.equals("") ){
			ArrayList data= getDataList();
			ArrayList common = new ArrayList();
			ArrayList hots = new ArrayList();
			
			for(KPP2PPlatform platform:(ArrayList<KPP2PPlatform>)data){
				if( platform.rank >1){
					platform.refer ="#";
					hots.add(platform);
				}else{
					common.add(platform);
				}
			}
			Collections.sort(hots, new RankComparator(this));
			Collections.sort(common, new ReferComparator( this ) );
			
			for(KPP2PPlatform platform:(ArrayList<KPP2PPlatform>)hots){
				this.platforms.add(platform);
			}
			for(KPP2PPlatform platform:(ArrayList<KPP2PPlatform>)common){
				this.platforms.add(platform);
			}
			this.indexSections = this.buildIndex(this.platforms);
			// status is set to the number of platforms shown.
			this.status = this.platforms.size();
			super.sendResult(null);
			return;
		}
		
		// A non-empty key marks high-rank platforms by alias only; refer is kept, so they are
		// grouped by refer with the others.
		for(int i=0; i<dataList.size(); i++){
			KPP2PPlatform platform= (KPP2PPlatform) dataList.get(i);
			if( platform.rank >1){
				platform.alias = "#";
			}
		}
		for(int i=0; i<dataList.size(); i++){
			KPP2PPlatform  platform= (KPP2PPlatform) dataList.get(i);
			// The name match is case-sensitive; the refer is lower-cased before matching.
			if( platform.name.contains( key) ){
				this.platforms.add(platform);
			}else if( platform.refer.toLowerCase().contains(key) ){
				this.platforms.add(platform);
			}
		}
			
		if( this.platforms.size() >0 ) {
			Collections.sort(this.platforms, new ReferComparator( this ) );
			this.indexSections = this.buildIndex(this.platforms);
			super.sendResult(null);
			
		}else{
			// With no match the error path runs, and the fragment then shows its empty state.
			sendError(null);
		}
	}
	
	public int getItemCount(){
		if( this.indexSections!=null ){
			int count = 0;
			// One header row plus the items of each section.
			for( IndexSection section: (ArrayList<IndexSection>) this.indexSections ){
				if( section !=null ){
					count += 1+ section.count ;
				}
			}
			return count;
		}
		return 0;
	}
	public String[] getSectionTitles(){
		// The array is sized for every section, so null sections would leave null slots at the
		// end.
		String[] titles = new String[this.indexSections.size()];
		
		int i=0;
		for(IndexSection section: (ArrayList<IndexSection>) this.indexSections){
			if( section!=null){
				titles[i++] = section.letter.toUpperCase();
			}
		}
		return titles;
	}
}
