/*
 * Callback reporting which deposit due was chosen and at which step.
 */
package cn.torvarex.widget;

import cn.torvarex.modal.KPDepositDue;

public interface OnDepositSelectListener{

    public void onDepositChosen(int currentStep,KPDepositDue depositDue);


}
