/*
 * Receives the choice made in the add-card option dialog and routes it to the entry fragment:
 * index 0 starts card scanning and index 1 opens manual input.
 */
package cn.torvarex.wealths.bankcard;

import cn.torvarex.widget.AppConfigChangeListener;
import cn.torvarex.widget.OptionDialog;

class AddOptionsCallback implements AppConfigChangeListener {

    ShowAddOptionsListener owner;

    AddOptionsCallback(ShowAddOptionsListener owner) {
        this.owner = owner;
    }

    @Override
    public void onIntValueChanged(OptionDialog dialog, int which) {
        if (which == 0) {
            this.owner.fragment.ensureHandler();
        } else if (which == 1) {
            this.owner.fragment.openManualInput();
        }
        // The dialog is closed for every index, so any other value only dismisses it.
        if (dialog != null) {
            dialog.close();
        }
    }

    @Override
    public void onFlagChanged(OptionDialog dialog, boolean going) {

    }
}
