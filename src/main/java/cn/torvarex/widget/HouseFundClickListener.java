/*
 * Click listener that opens the house fund's management page, with an empty title, through the
 * widget's openWebPage, but only when that URL is non-empty.
 */
package cn.torvarex.widget;

import android.text.TextUtils;
import android.view.View;

import cn.torvarex.modal.KPHouseFundWealth;

class HouseFundClickListener implements View.OnClickListener {
        final DetailHousFundWidget widget;
        private final KPHouseFundWealth wealth;

        HouseFundClickListener(DetailHousFundWidget widget, KPHouseFundWealth wealth) {
            this.widget = widget;
            this.wealth = wealth;
        }

        @Override
        public void onClick(View view) {
            // Any exception, including a null housefund, is printed and swallowed, so the click
            // has no effect.
            try {
                if (!TextUtils.isEmpty(wealth.housefund.managementUrl)) {
                    widget.openWebPage(wealth.housefund.managementUrl, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
