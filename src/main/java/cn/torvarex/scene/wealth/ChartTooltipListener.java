/*
 * Shows a label for the selected pie slice in WealthFragment's pieEmptyHint and hides it when
 * nothing is selected. The label joins the slice's name from pieLabels with an amount derived from
 * totalAssets. It is styled by the Integer attached to the entry.
 */
package cn.torvarex.scene.wealth;

import android.graphics.Color;
import android.text.TextUtils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class ChartTooltipListener
    implements OnChartValueSelectedListener
{
    final WealthFragment fragment;

    ChartTooltipListener(WealthFragment wealthfragment)
    {
        super();
        fragment = wealthfragment;
    }

    public void onNothingSelected()
    {
        // 4 is View.INVISIBLE, so the hint keeps its layout space while hidden.
        fragment.pieEmptyHint.setVisibility(4);
    }

    public void onValueSelected(Entry entry, int i, Highlight highlight)
    {
        // A slice with an empty label leaves the hint as it was. pieLabels must have an element at
        // the entry's x index.
        if (!TextUtils.isEmpty((CharSequence)fragment.pieLabels.get(entry.getXIndex())))
        {
            Object obj = entry.getData();
            int j = 0;
            // An entry without data counts as 0 and gets the first style; any non-zero Integer
            // gets the second.
            if (obj != null)
            {
                j = ((Integer)entry.getData()).intValue();
            }
            fragment.pieEmptyHint.setVisibility(0);
            if (j == 0)
            {
                fragment.pieEmptyHint.setBackgroundResource(0x7f020149);
                fragment.pieEmptyHint.setTextColor(Color.parseColor("#6299cc"));
            } else
            {
                fragment.pieEmptyHint.setBackgroundResource(0x7f020148);
                fragment.pieEmptyHint.setTextColor(Color.parseColor("#d86d6d"));
            }
            fragment.pieEmptyHint.setPadding(fragment.displayHelper.scaleWidth(30.0F), fragment.displayHelper.scaleHeight(8.0F), fragment.displayHelper.scaleWidth(30.0F), fragment.displayHelper.scaleHeight(6.0F));
            // The entry value is a percentage of the total assets
            double d = (entry.getVal() * fragment.totalAssets) / 100D;
            // Example: value 25 with totalAssets 8000 gives 25 * 8000 / 100 = 2000. It is printed
            // as "2000.00" after the label and ":  ".
            fragment.pieEmptyHint.setText((new StringBuilder(String.valueOf((String)fragment.pieLabels.get(entry.getXIndex())))).append(":  ").append(String.format("%.2f", new Object[] {
                Double.valueOf(d)
            })).append("\u5143").toString());
        }
    }
}
