/*
 * Turns the fetched city funds into a sectioned list. sendResult copies the funds into dataList
 * and calls applyFilter with lastQuery. applyFilter builds items, with pinned city clones first
 * and then all or the matching funds, and builds sections from them. Rows are addressed by a flat
 * index in which each section has one header row followed by its count items, and getItemAt,
 * countRows, letters and the letter lookups all walk sections to translate between rows and items.
 */
package cn.torvarex.wealths.housefund;

import android.app.Activity;
import android.util.Log;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.FragmentPresenter;
import cn.torvarex.modal.KPHouseFund;

import java.util.ArrayList;

public class HouseFundModel extends FragmentPresenter {

	public HouseFundModel(Activity activity) {
		super(activity);
		init();
	}

	public ArrayList sections;
	public ArrayList items;
	public String lastQuery;

	// Groups the funds by the first letter of their alias; each section's start is its header row.
	private ArrayList buildSections(ArrayList dateList) {
		ArrayList arrayList = null;
		for (int index = 0; index < dateList.size(); index++) {
			KPHouseFund fund = (KPHouseFund) dateList.get(index);
			if (fund == null) {
				continue;
			}
			if (arrayList == null) {
				arrayList = new ArrayList();
			}
			// The section key is the alias's first character lower-cased, so aliases starting "B"
			// and "b" share one section.
			String letter = fund.alias.substring(0, 1).toLowerCase();
			boolean allow = true;
			for (int i = 0, size = arrayList.size(); i < size; i++) {
				IndexSection section = (IndexSection) arrayList.get(i);
				if (section != null && section.letter.equals(letter)) {
					section.count++;
					allow = false;
					if ("#".equals(section.letter)) {
						Log.e("msg", fund.toJson().toString());
					}
					break;
				}
			}
			if (allow) {
				IndexSection section = new IndexSection();
				section.letter = letter;
				section.start = 0;
				section.count = 1;
				arrayList.add(section);
			}
		}
		int position = 0;
		for (int i = 0; i < arrayList.size(); i++) {
			IndexSection section = (IndexSection) arrayList.get(i);
			if (section != null) {
				section.start = position;
				// The + 1 reserves the header row before the section's items.
				position = position + section.count + 1;
			}
		}
		return arrayList;
	}

	private void init() {
		userSession = FinanceApi.getInstance(activity);
		lastQuery = "";
	}

	@Override
	public void sendResult(Object result) {
		if (result != null && (result instanceof ArrayList)) {
			ArrayList arrayList = (ArrayList) result;
			if (dataList == null) {
				dataList = new ArrayList();
			}
			dataList.clear();
			for (int index = 0; index < arrayList.size(); index++) {
				dataList.add(arrayList.get(index));
			}
			// Re-applying lastQuery keeps the list filtered by the query that produced this fetch,
			// because the request handler sets lastQuery before calling here.
			applyFilter(lastQuery);
		}
		super.sendResult(result);
	}

	public boolean containsLetter(String letter) {
		boolean ret = false;
		for (Object object : sections) {
			IndexSection section = (IndexSection) object;
			if (section != null && section.letter.indexOf(letter) >= 0) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * Gives the header row of the first section whose key contains the letter, or 0 when none
	 * does; LetterNavListener checks containsLetter first.
	 */
	public int positionOfLetter(String letter) {
		int position = 0;
		for (Object object : sections) {
			IndexSection section = (IndexSection) object;
			if (section != null && section.letter.indexOf(letter) >= 0) {
				position = section.start;
				break;
			}
		}
		return position;
	}

	/**
	 * Walks sections while itemIndex counts the items in earlier sections. Example with # (start
	 * 0, count 2) and b (start 3, count 2): row 4 passes # (next start 3) with itemIndex 2; in b,
	 * 4 < 6 and 4 is not the header, so the result is items.get(2 + 4 - 3 - 1) = items.get(2). The
	 * mapping holds only when items sharing a key sit together in items, in section order. Rows
	 * past the last section give null.
	 */
	public Object getItemAt(int position) {
		if (sections != null) {
			int itemIndex = 0;
			IndexSection last = null;
			for (Object object : sections) {
				IndexSection section = (IndexSection) object;
				if (section != null && position < section.getNextStart()) {
					if (position == section.start) {
						return section;
					} else {
						if (last != null) {
							return items.get(itemIndex + position - section.start - 1);
						} else {
							return items.get(position - section.start - 1);
						}
					}
				}
				itemIndex += section.count;
				last = section;
			}
		}
		return null;
	}

	public String letterAt(int position) {
		for (Object object : sections) {
			IndexSection section = (IndexSection) object;
			if (section != null && section.start == position) {
				return section.letter.toUpperCase();
			}
		}
		return null;
	}

	private ArrayList pinnedCities;

	public void applyFilter(String query) {
		if (items == null) {
			items = new ArrayList<KPHouseFund>();
		} 
		items.clear();
		if (sections == null) {
			sections = new ArrayList<KPHouseFund>();
		} 
		sections.clear();
		if(pinnedCities==null){
			pinnedCities = new ArrayList<KPHouseFund>();
		}
		pinnedCities.clear();
		boolean initial = query.equals("");
		if (initial) {
			ArrayList list = getDataList();
			for (Object item : list) {
				items.add(item);
			}
			for(int i=0;i<list.size();i++){
				KPHouseFund fund = (KPHouseFund) list.get(i);
				// These five city names are copied with alias "#" and put at the front, so they
				// form the first section; the original funds stay in the list too, so each pinned
				// city appears twice.
				if("北京".equals(fund.name)||"上海".equals(fund.name)||"广州".equals(fund.name)||"深圳".equals(fund.name)||"杭州".equals(fund.name)){
					KPHouseFund clone = new KPHouseFund();
					clone.parseJson(fund.json);
					clone.alias = "#";
					pinnedCities.add(clone);
				}
			}
			items.addAll(0, pinnedCities);
			sections = buildSections(items);
			status = items.size();
			super.sendResult(null);
		} else {
			// Pinned clones are added whatever the query is, ahead of the matches.
			for(int i=0;i<dataList.size();i++){
				KPHouseFund fund = (KPHouseFund) dataList.get(i);
				if("北京".equals(fund.name)||"上海".equals(fund.name)||"广州".equals(fund.name)||"深圳".equals(fund.name)||"杭州".equals(fund.name)){
					KPHouseFund clone = new KPHouseFund();
					clone.parseJson(fund.json);
					clone.alias = "#";
					pinnedCities.add(clone);
				}
			}
			items.addAll(0,pinnedCities);
			for (int i = 0; i < dataList.size(); i++) {
				KPHouseFund fund = (KPHouseFund) dataList.get(i);
				// A fund matches when its name or its lower-cased alias contains the query; the
				// query itself is not lower-cased.
				if (fund.name.contains(query)) {
					items.add(fund);
				} else if (fund.alias.toLowerCase().contains(query)) {
					items.add(fund);
				}
			}
			if (items.size() > 0) {
				sections = buildSections(items);
				super.sendResult(null);
			} else {
				this.sendError((Object) null);
			}
		}
	}

	public void fetchFunds(String query) {
		((FinanceApi) userSession).getCityList(query, new HouseFundRequestHandler(this, query));
	}

	/**
	 * One header row plus count item rows per section, so the example above gives 3 + 3 + 2 = 8
	 * rows.
	 */
	public int countRows() {
		if (sections != null) {
			int ret = 0;
			for (Object object : sections) {
				IndexSection section = (IndexSection) object;
				if (section != null) {
					ret = ret + 1 + section.count;
				}
			}
			return ret;
		}
		return 0;
	}

	public String[] letters() {
		if (sections == null) {
			return new String[0];
		}
		String[] letters = new String[sections.size()];
		int position = 0;
		for (Object object : sections) {
			IndexSection section = (IndexSection) object;
			if (section != null) {
				letters[position] = section.letter.toUpperCase();
				position++;
			}
		}
		return letters;
	}

}
