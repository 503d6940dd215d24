/*
 * Click listener that opens the bill detail on the credit widget, passing the bill as JSON text,
 * the new wealth's isPay flag and the credit wealth's identify value.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.modal.KPCreaditBillWealth;
import cn.torvarex.modal.KPCreaditNewWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPWealth;

class WealthClickListener implements View.OnClickListener {
        final DetailCreaditMailNewWidget widget;
        private final KPCreaditBillWealth.BillWealth billWealth;
        private final KPCreaditNewWealth newWealth;
        private final KPCreaditWealth creditWealth;

        WealthClickListener(DetailCreaditMailNewWidget widget, KPCreaditBillWealth.BillWealth wealth, KPCreaditNewWealth newWealth, KPCreaditWealth creditWealth) {
            this.widget = widget;
            this.billWealth = wealth;
            this.newWealth = newWealth;
            this.creditWealth = creditWealth;
        }

        @Override
        public void onClick(View view) {
            // billWealth, newWealth and creditWealth must all be non-null, since each is
            // dereferenced here; identify is read through the KPWealth type.
            widget.openBillDetail(billWealth.toJson().toString(), newWealth.isPay, ((KPWealth) creditWealth).identify);
        }
    }
