/*
 * Click handler for the entry screen's add row: asks HomeActivity for an option dialog with a
 * cancel label and scan and manual-input choices, answered by AddOptionsCallback.
 */
package cn.torvarex.wealths.bankcard;

import android.view.View;

import cn.torvarex.home.HomeActivity;

class ShowAddOptionsListener implements View.OnClickListener {

    BankCardEntryFragment fragment;

    ShowAddOptionsListener(BankCardEntryFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        ((HomeActivity)this.fragment.getActivity()).showOptionDialog(new AddOptionsCallback(this), "取消", "银行卡扫描", "手动输入");
    }


}
