/*
 * Chart selection listener that writes the selected bar's screen bounds, and its position against
 * the left axis, to the Android log under the tags "bounds" and "position".
 */
package cn.torvarex.scene.wealth;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class ChartBoundsLogger
    implements OnChartValueSelectedListener
{
    final WealthFragment fragment;

    ChartBoundsLogger(WealthFragment wealthfragment)
    {
        super();
        fragment = wealthfragment;
    }

    public void onNothingSelected()
    {
    }

    public void onValueSelected(Entry entry, int i, Highlight highlight)
    {
        // Null entries are skipped. A non-null entry must be a BarEntry, or the cast throws
        // ClassCastException.
        if (entry != null)
        {
            RectF rectf = fragment.barChart.getBarBounds((BarEntry)entry);
            PointF pointf = fragment.barChart.getPosition(entry, YAxis.AxisDependency.LEFT);
            Log.i("bounds", rectf.toString());
            Log.i("position", pointf.toString());
        }
    }
}
