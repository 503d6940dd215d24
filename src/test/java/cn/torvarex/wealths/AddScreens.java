/*
 * Drives the app's screens as a user would for the add-product tests. The constructor launches
 * home, waits for the guest user and opens the add grid, and the instance methods then act on
 * whichever fragment is current. Each step waits for the screen or rows it needs before touching
 * them, so callers can chain tile, search, pick, fill and submit without waits of their own.
 * submit ends back on the add grid, and backHomeShows leaves it for home and checks the result.
 */
package cn.torvarex.wealths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.albezo.kopak.R;
import cn.torvarex.AppRunner;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.HomeFragment;
import cn.torvarex.home.HomeWealthFragment;

/** The app from its start to the add grid, its lists and the add form, used as a user does. */
public final class AddScreens {
    /**
     * The one activity every step acts on, launched by the constructor.
     */
    public final HomeActivity activity;

    /** Starts the app, waits for the guest and opens the add grid by tapping the home title. */
    public AddScreens() throws Exception {
        activity = AppRunner.launch();
        AppRunner.waitFor(() -> AppState.getInstance(UMApp.getInstance()).user != null);
        tapBar(activity.getMainFragment().getView().findViewById(R.id.home_title_bar), 2);
        shows(HomeWealthFragment.class);
    }

    public View view(int id) {
        // The id is looked up in the current fragment's view, so the same id can mean different
        // views as screens change; an id not on the current screen gives null.
        return activity.getCurrentFragment().getView().findViewById(id);
    }

    /** Taps a title bar's left (0), right (1) or middle (2) view. */
    public static void tapBar(View bar, int slot) {
        ((ViewGroup) ((ViewGroup) bar).getChildAt(slot)).getChildAt(0).performClick();
    }

    public <T extends BaseFragment> T shows(Class<T> type) throws Exception {
        // Waits until the current fragment is of the given type, then returns it cast to that
        // type.
        AppRunner.waitFor(() -> type.isInstance(activity.getCurrentFragment()));
        return type.cast(activity.getCurrentFragment());
    }

    /**
     * position is the grid's zero-based index; no item view is passed, only the position and id 0.
     */
    public void tile(int position) {
        ((GridView) view(R.id.wm_axed_resource_gridview)).performItemClick(null, position, 0);
    }

    /** Opens a search widget and types into it. */
    public void search(int widget, String text) throws Exception {
        // The fake layout is tapped first, because the real input is shown only after that.
        view(widget).findViewById(R.id.fakerLayout).performClick();
        type(view(widget), text);
    }

    /** Types into a search widget's input once the app has shown it. */
    public static void type(View parent, String text) throws Exception {
        EditText input = (EditText) parent.findViewById(R.id.searchInput);
        // The input appears only after the fake layout was tapped, so typing waits until it is
        // shown.
        AppRunner.waitFor(input::isShown);
        input.requestFocus();
        input.setText(text);
    }

    public static int rows(ListView list) {
        // A list with no adapter yet counts as 0 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Taps a row of the shown list once the list has it (footer rows show before the data). */
    public void pick(int listId, int position) throws Exception {
        // Footer rows are subtracted because a footer shows before the data and would let the wait
        // end on a list with no data. The list is looked up again on each poll, since the screen
        // may still be changing.
        AppRunner.waitFor(() -> view(listId) instanceof ListView
                && rows((ListView) view(listId)) - ((ListView) view(listId)).getFooterViewsCount() > position);
        ListView list = (ListView) view(listId);
        // The adapter's own id for the row is passed, so listeners that read the id get the real
        // one.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    public void fill(int widget, String text) throws Exception {
        // Waiting for the form first lets fill follow a pick directly.
        shows(AddWealthFragment.class);
        ((EditText) view(widget).findViewById(R.id.input_edittext)).setText(text);
    }

    /** Fills the amount, taps 完成 and waits for the add grid to come back. */
    public void submit(String amount) throws Exception {
        fill(R.id.widget_money, amount);
        // Slot 1 is the right-hand view of the form's title bar.
        tapBar(view(R.id.addwealth_titleBar), 1);
        shows(HomeWealthFragment.class);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Back from the add grid to home, whose total reads total and whose first tile the title (a pattern) and amount. */
    public void backHomeShows(String title, String amount, String total) throws Exception {
        // Slot 0 is the left-hand view of the add grid's title bar, which leads back to home.
        tapBar(view(R.id.ltm_title_bar), 0);
        View home = shows(HomeFragment.class).getView();
        // The total is awaited first because it updates after home shows; the first tile is then
        // built from the adapter rather than read from the screen.
        AppRunner.waitFor(() -> total.equals(text(home, R.id.total_money)));
        GridView grid = (GridView) home.findViewById(R.id.dynamic_grid);
        View tile = grid.getAdapter().getView(0, null, grid);
        String shown = text(tile, R.id.wealth_sort_list_item_title);
        // title has to match the whole shown title as a regular expression; the shown title serves
        // as the failure message.
        assertTrue(shown, shown.matches(title));
        assertEquals(amount, text(tile, R.id.wealth_sort_list_item_amount));
    }
}
