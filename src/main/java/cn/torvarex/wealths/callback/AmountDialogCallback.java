/*
 * Handles the two buttons of the fragment's amount dialog. Choice 0 only hides the keyboard.
 * Choice 1 checks that the dialog text is not empty, then either refreshes the fragment with it or
 * loads a filtered range built from it.
 */
package cn.torvarex.wealths.callback;

import android.text.TextUtils;
import android.widget.EditText;

import cn.torvarex.framework.OnChoiceListener;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPWealth;

class AmountDialogCallback implements OnChoiceListener {
    final WealthDetailFragment owner;
    private final EditText input;
    private final String wealthId;
    private final KPWealth wealth;

    AmountDialogCallback(WealthDetailFragment fragment, EditText editText, String type, KPWealth wealth) {
        owner = fragment;
        input = editText;
        wealthId = type;
        this.wealth = wealth;
    }

    @Override
    public void onChoice(int which) {
        switch (which) {
            case 0:
                WealthDetailFragment.hideKeyboard(owner.getActivity(), input);
                break;
            case 1:
                // The text is read from owner.detailDialog's input view; the input field is only
                // the view the keyboard is hidden from.
                String content = owner.detailDialog.getInputView().getText().toString();
                if (TextUtils.isEmpty(content)) {
                    UMApp.getInstance().showToast("输入不能为空");
                } else {
                    // The title chooses the path: "修改金额" sends the raw text to requestRefresh. Any
                    // other title formats the text with requestFormat and passes it to
                    // loadFilteredRange with wealthId, fundType and identify.
                    if ("修改金额".equals(owner.detailDialog.getTitleView().getText())) {
                        owner.requestRefresh(content);
                    } else {
                        owner.dataManager.loadFilteredRange(wealthId, owner.fundType, ((KPWealth) wealth).identify, "", String.format(owner.requestFormat, content));
                    }
                    // Reached only for non-empty text, so after the empty-input toast the keyboard
                    // stays up.
                    WealthDetailFragment.hideKeyboard(owner.getActivity(), input);
                }
                break;
        }
    }
}
