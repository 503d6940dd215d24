/*
 * Handles the payment option dialog: a selected index launches an app package through the repay
 * fragment, and then the dialog closes.
 */
package cn.torvarex.scene.bill;

import cn.torvarex.widget.AppConfigChangeListener;
import cn.torvarex.widget.OptionDialog;

class PayChoiceDialogListener implements AppConfigChangeListener {
    final PayChoiceClickListener parent;

    PayChoiceDialogListener(PayChoiceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onIntValueChanged(OptionDialog dialog, int index) {
        // Only indexes 0 and 1 launch an app, each with a fixed package name; any other index just
        // dismisses the dialog.
        if(index==0){
            try{
                parent.fragment.launchApp("com.eg.android.AlipayGphone");
            } catch (Exception ex){

            }
        } else if(index ==1){
            try{
                parent.fragment.launchApp("com.tencent.mm");
            } catch (Exception ex){

            }
        }
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public void onFlagChanged(OptionDialog dialog, boolean flag) {
        // A flag change never launches anything; it only closes the dialog.
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}
