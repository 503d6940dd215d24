/*
 * Drives the add flow's search screen under Robolectric. Each test opens search from the title
 * bar, types a keyword and waits for the result container to fill. It then reads section titles
 * and rows by child position, or taps through to the fund list or the add form. The helpers assume
 * a fixed layout. Each child of the search container is one section. A section's child 0 is a
 * header whose first child is the title text, and the rows follow it, so row indexes are shifted
 * by one.
 */
package cn.torvarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.albezo.kopak.R;
import cn.torvarex.AppRunner;
import cn.torvarex.wealths.AddScreens;
import cn.torvarex.wealths.AddWealthFragment;
import cn.torvarex.wealths.fund.FundListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** From the start through the add grid's search icon, typing the keyword. */
    private static AddScreens search(String keyword) throws Exception {
        AddScreens app = new AddScreens();
        // Taps the title bar's control at position 1 (the search icon), then checks SearchFragment
        // is shown so the keyword goes into its panel.
        AddScreens.tapBar(app.view(R.id.ltm_title_bar), 1);
        app.shows(SearchFragment.class);
        AddScreens.type(app.view(R.id.search_view_panel), keyword);
        return app;
    }

    private static ViewGroup results(AddScreens app) throws Exception {
        ViewGroup container = (ViewGroup) app.view(R.id.search_container);
        // Results arrive asynchronously, so this blocks until the container has a child. With no
        // match the container still gains one child, the nothing-found text, so the no-match test
        // can use this helper too.
        AppRunner.waitFor(() -> container.getChildCount() > 0);
        return container;
    }

    /** The section titles, in order. */
    private static List<String> titles(ViewGroup container) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < container.getChildCount(); i++) {
            // The header is child 0 of each section and its first child is the title; a section
            // built any other way would throw ClassCastException here.
            View header = ((ViewGroup) container.getChildAt(i)).getChildAt(0);
            titles.add(((TextView) ((ViewGroup) header).getChildAt(0)).getText().toString());
        }
        return titles;
    }

    private static View row(ViewGroup container, int section, int row) {
        // Skips the header: row 0 is the section's child 1, so row(results, 0, 1) is child 2 of
        // the first section.
        return ((ViewGroup) container.getChildAt(section)).getChildAt(row + 1);
    }

    @Test
    public void aKeywordShowsASectionPerKindAndAFundFoundThereIsAdded() throws Exception {
        AddScreens app = search("恒信");
        ViewGroup results = results(app);
        // The sections come in a fixed order by kind, and this keyword matches all three.
        assertEquals(Arrays.asList("基金", "余额理财", "投资平台"), titles(results));
        // Picks the second fund row of the first section, then submits 1200 units.
        row(results, 0, 1).performClick();
        app.submit("1200");
        // 1200 units at the fund's NAV of today (funds.json: 1.1236)
        app.backHomeShows("基金-恒信稳健债券A", "1348", String.format("%.2f", 1200 * 1.1236));
    }

    @Test
    public void aFullSectionOffersMoreThatOpensItsListWithTheKeyword() throws Exception {
        AddScreens app = search("嘉禾");
        ViewGroup section = (ViewGroup) results(app).getChildAt(0);
        // A full section is header, five rows and the more link: 1 + 5 + 1 = 7 children, so the
        // link is child 6.
        assertEquals(7, section.getChildCount());
        TextView more = (TextView) section.getChildAt(6);
        assertEquals("查看更多", more.getText().toString());
        more.performClick();
        app.shows(FundListFragment.class);
        ListView list = (ListView) app.view(R.id.frag_fundlist_listview);
        // The list loads asynchronously; after its first rows show, settle lets the remaining work
        // finish before the 20 rows are counted.
        AppRunner.waitFor(() -> AddScreens.rows(list) > 0);
        AppRunner.settle();
        assertEquals(20, AddScreens.rows(list));
    }

    @Test
    public void aPlatformProductOpensTheFormWithItsOwnRateAndTerm() throws Exception {
        AddScreens app = search("月月升");
        ViewGroup results = results(app);
        assertEquals(Arrays.asList("投资平台"), titles(results));
        // A platform product brings its own rate and term, so the form hides the rate and duration
        // widgets and only the amount is entered.
        row(results, 0, 0).performClick();
        app.shows(AddWealthFragment.class);
        assertTrue(!app.view(R.id.widget_rate).isShown() && !app.view(R.id.widget_duration).isShown());
        app.submit("800");
        app.backHomeShows("安心贷", "800", "800.00");
    }

    @Test
    public void aKeywordWithNoMatchShowsTheNothingFoundText() throws Exception {
        ViewGroup results = results(search("没有这个"));
        // With no match, the container's first child holds the message directly as its child 0,
        // rather than a section header.
        TextView text = (TextView) ((ViewGroup) results.getChildAt(0)).getChildAt(0);
        assertTrue(text.isShown() && text.getText().toString().startsWith("没找到结果"));
    }
}
