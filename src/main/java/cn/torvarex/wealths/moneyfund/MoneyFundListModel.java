/*
 * Presenter that fetches money funds and arranges them as a flat list of letter headers, each
 * followed by its funds. loadFunds sends the query with FundListResponseHandler, whose success
 * path calls sendResult. sendResult copies the funds into dataList and runs filter, which orders
 * them into items and builds sections. getItemAt, getTotalCount and the section lookups then map
 * flat row positions onto sections and items for the adapter and the letter nav. containsKeyword,
 * sectionStart, getSectionTitle and getSectionTitles loop over sections, so they expect filter to
 * have built it.
 */
package cn.torvarex.wealths.moneyfund;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.FragmentPresenter;
import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.wealths.housefund.IndexSection;

import java.util.ArrayList;
import java.util.Collections;

public class MoneyFundListModel extends FragmentPresenter {

	/**
	 * Filter applied after each load; init sets it to empty, which selects the
	 * ranked-then-by-refer ordering.
	 */
	public String keyword;
	/**
	 * One IndexSection per distinct first letter. start is the flat row of its header and count is
	 * its number of funds.
	 */
	public ArrayList sections;
	/**
	 * Funds in display order, matching the section order, so each section's funds sit together
	 * here.
	 */
	public ArrayList items;
	private ArrayList filteredItems;

	public MoneyFundListModel(Activity activity) {
		super(activity);
		init();
	}

	private void init() {
		userSession = FinanceApi.getInstance(activity);
		keyword = "";
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void sendResult(Object result) {
		if (result != null) {
			if (result instanceof ArrayList) {
				ArrayList list = (ArrayList) result;

				// The incoming list is copied, so later filtering leaves the handler's list
				// untouched.
				if (dataList == null) {
					dataList = new ArrayList();
				}
				dataList.clear();
				for (int i = 0; i < list.size(); i++) {
					dataList.add(list.get(i));
				}

				// Filtering runs first, so items and sections are rebuilt before the result
				// reaches the base class.
				filter(keyword);
			}
		}

		super.sendResult(result);
	}

	/**
	 * True when some section's letter contains keyword. Letters are single lower-cased characters
	 * or "#", and an empty keyword matches whenever a section exists.
	 */
	public boolean containsKeyword(String keyword) {

		for (Object obj : sections) {
			IndexSection section = (IndexSection) obj;
			if (section != null) {
				if (section.letter.indexOf(keyword) >= 0) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns the header row of the first section matched the same way as containsKeyword, or 0
	 * when none matches.
	 */
	public int sectionStart(String keyword) {
		for (Object obj : sections) {
			IndexSection section = (IndexSection) obj;
			if (section != null) {
				if (section.letter.indexOf(keyword) >= 0) {
					return section.start;
				}
			}
		}

		return 0;
	}

	/**
	 * Finds the first section whose getNextStart() is above i, with n holding the fund counts of
	 * earlier sections. The header row returns the section, and a row inside it returns items[n -
	 * 1 + i - start]. With sections of 2 and 1 funds at rows 0 and 3, row 4 gives 2 - 1 + 4 - 3 =
	 * item 2, the second section's fund. Returns null before sections exist or past the last
	 * section.
	 */
	public Object getItemAt(int i) {
		if (sections == null)
			return null;
		int n = 0;
		Object target = null;
		for (Object obj : sections) {
			IndexSection section = (IndexSection) obj;
			if (section != null && i < section.getNextStart()) {
				if (i == section.start) {
					target = section;
				} else if (target != null) {
					target = items.get(n - 1 + i - section.start);
				} else {
					// For the first section n is 0, so this is the same offset as the branch
					// above.
					target = items.get(i - section.start - 1);
				}
				return target;
			}
			n += section.count;
			target = section;
		}

		return null;
	}

	/**
	 * Upper-cased letter of the section whose header is at row i, or null when i is not a header
	 * row.
	 */
	public String getSectionTitle(int i) {
		String title = null;

		for (Object obj : sections) {
			IndexSection section = (IndexSection) obj;
			if (section != null) {
				if (section.start == i) {
					title = section.letter;
					title = title.toUpperCase();
					break;
				}
			}
		}

		return title;
	}

	public void filter(String keyword) {

		// items is reused and cleared; sections is cleared here and then replaced by a new list
		// from buildSections.
		if (items == null) {
			items = new ArrayList();
		}
		items.clear();

		if (sections == null) {
			sections = new ArrayList();
		}
		sections.clear();

		if (filteredItems == null) {
			filteredItems = new ArrayList();
		}
		filteredItems.clear();
		if (keyword.equals("")) {
			@SuppressWarnings("rawtypes")
			ArrayList list = getDataList();

			ArrayList rankItems = new ArrayList();
			ArrayList noRankItems = new ArrayList();
			for (Object obj : list) {
				KPMoneyFund mf = (KPMoneyFund) obj;
				// Ranked funds get refer "#" so buildSections groups them under one "#" header,
				// which comes first because they are added first.
				if (mf.rank > 0) {
					mf.refer = "#";
					rankItems.add(mf);
				} else {
					noRankItems.add(mf);
				}
			}

			// Ranked funds go highest rank first; the rest are ordered by refer ignoring case,
			// which keeps each first letter together.
			Collections.sort(rankItems, new RankComparator(this));
			Collections.sort(noRankItems, new ReferComparator(this));

			for (Object obj : rankItems) {
				items.add(obj);
			}
			for (Object obj : noRankItems) {
				items.add(obj);
			}

			sections = buildSections(items);

			status = items.size();

			super.sendResult((Object) null);
		} else {
			KPMoneyFund mf;
			for (int i = 0; i < dataList.size(); i++) {
				mf = (KPMoneyFund) dataList.get(i);
				// Names are matched as given. refer is lower-cased first, so a lower-case keyword
				// such as "ab" matches a refer of "ABC".
				if (mf.name.contains(keyword)) {
					items.add(mf);
				} else if (mf.refer.toLowerCase().contains(keyword)) {
					items.add(mf);
				}
			}

			// No match reports an error rather than building sections, since buildSections needs
			// at least one fund.
			if (items.size() > 0) {
				sections = buildSections(items);

				super.sendResult((Object) null);
			} else {
				sendError((Object) null);
			}
		}
	}

	public void loadFunds(String query) {
		((FinanceApi) userSession).queryMoneyFunds(query, new FundListResponseHandler(this));
	}

	/**
	 * Each section adds one header row plus its funds, so counts 2 and 1 give 5 rows.
	 */
	public int getTotalCount() {
		int n = 0;
		if (sections != null) {

			for (Object obj : sections) {
				IndexSection section = (IndexSection) obj;
				if (section != null) {
					n += 1;
					n += section.count;
				}
			}
		}
		return n;
	}

	public String[] getSectionTitles() {
		int n = 0;
		// Sized to sections; a null section would leave a trailing null entry, though
		// buildSections never adds one.
		String[] titles = new String[sections.size()];
		for (Object obj : sections) {

			IndexSection section = (IndexSection) obj;
			if (section != null) {
				titles[n++] = section.letter.toUpperCase();
			}
		}

		return titles;
	}

	/**
	 * Groups funds by the first character of refer, in order of first appearance, then assigns
	 * each section's flat start. An empty input leaves sectionList null, so the start loop would
	 * throw. An empty refer (sorted first) counts in the "#" section.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList buildSections(ArrayList funds) {
		ArrayList sectionList = null;
		for (int i = 0; i < funds.size(); i++) {
			KPMoneyFund mf = (KPMoneyFund) funds.get(i);
			if (mf != null) {
				if (sectionList == null) {
					sectionList = new ArrayList<IndexSection>();
				}

				String first = mf.refer.length() > 0 ? mf.refer.substring(0, 1).toLowerCase() : "#";
				boolean addTag = true;
				for (int k = 0; k < sectionList.size(); k++) {
					IndexSection section = (IndexSection) sectionList.get(k);
					if (section != null) {
						// A linear scan keeps sections in order of first appearance; sorted input
						// puts each letter in one run.
						if (section.letter.equals(first)) {
							addTag = false;
							section.count++;
							if ("#".equals(section.letter)) {
							}
							break;
						}
					}
				}
				if (addTag) {
					IndexSection newTag = new IndexSection();
					newTag.letter = first;
					newTag.start = 0;
					newTag.count = 1;
					sectionList.add(newTag);
				}
			}
		}

		// Header rows are counted in, so counts 2 and 1 give starts 0 and 3.
		int n = 0;
		for (int i = 0; i < sectionList.size(); i++) {
			IndexSection section = (IndexSection) sectionList.get(i);
			if (section != null) {
				section.start = n;
				n += section.count + 1;
			}
		}

		return sectionList;
	}

}
