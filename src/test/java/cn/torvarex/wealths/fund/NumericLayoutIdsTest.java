/*
 * Inflates a layout by its raw resource number and checks that the numbers looked up in it resolve
 * to the kinds of view the fund row needs: a RelativeLayout, a view laid out inside a
 * LinearLayout, and two TextViews. A failing assertion means one of the numbers no longer names a
 * view of that kind.
 */
package cn.torvarex.wealths.fund;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers FundListItemView inflates and looks up keep naming frag_stock_item and its views. */
@RunWith(RobolectricTestRunner.class)
public class NumericLayoutIdsTest {

    @Test
    public void fundRowLayoutByNumberHoldsTheViewsTheRowLooksUp() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2130903145, null);
        assertTrue(row.findViewById(2131493455) instanceof RelativeLayout);
        View content = row.findViewById(2131493457);
        // A LinearLayout.LayoutParams shows that this view's parent is a LinearLayout.
        assertTrue(content.getLayoutParams() instanceof LinearLayout.LayoutParams);
        assertTrue(row.findViewById(2131493458) instanceof TextView);
        assertTrue(row.findViewById(2131493459) instanceof TextView);
    }
}
