/*
 * Checks HouseLoanFragment's input for the selected loan type, copies amounts and rates into its
 * origin and rate fields, normalises them and opens the result. A missing field shows a toast and
 * returns before anything opens. Any parse exception is printed, and nothing opens.
 */
package cn.torvarex.wealths.loan;

import android.text.TextUtils;
import android.view.View;

import cn.torvarex.framework.UMApp;

class SubmitListener implements View.OnClickListener{
    final HouseLoanFragment fragment;

    SubmitListener(HouseLoanFragment fragment){
        this.fragment = fragment;
    }


    @Override public void onClick(View v){
        try{
            // Any other loanType skips checking and uses whatever origin and rate values the
            // fragment already holds.
            switch (this.fragment.loanType){
                case 1:case 2:
                    // Clearing the second pair makes the later isEmpty checks skip normalising
                    // origin2 and rate2.
                    fragment.origin2 = fragment.rate2 = null;
                    fragment.origin1 = fragment.amountItem.getData();
                    fragment.rate1 = fragment.rateItem.getData();
                    if(TextUtils.isEmpty(fragment.origin1)){
                        UMApp.getInstance().showToast("请输入贷款金额");
                        return;
                    }
                    if(TextUtils.isEmpty(fragment.rate1)){
                        UMApp.getInstance().showToast("请输入贷款年利");
                        return;
                    }
                    break;
                // Combined loan: the checks run in order of commercial amount, fund amount,
                // commercial rate and fund rate, and the first empty one wins.
                case 3:
                    fragment.origin1 = fragment.commercialAmountItem.getData();
                    fragment.rate1 = fragment.commercialRateItem.getData();
                    fragment.origin2 = fragment.fundAmountItem.getData();
                    fragment.rate2 = fragment.fundRateItem.getData();
                    if(TextUtils.isEmpty(fragment.origin1)){
                        UMApp.getInstance().showToast("请输入商业贷款金额");
                        return;
                    }
                    if(TextUtils.isEmpty(fragment.origin2)){
                        UMApp.getInstance().showToast("请输入公积金贷款金额");
                        return;
                    }
                    if(TextUtils.isEmpty(fragment.rate1)){
                        UMApp.getInstance().showToast("请输入商业贷款年利");
                        return;
                    }
                    if(TextUtils.isEmpty(fragment.rate2)){
                        UMApp.getInstance().showToast("请输入公积金贷款年利");
                        return;
                    }
                    break;
            }

            // rates are cut to two decimals, amounts to whole numbers
            fragment.rate1 = ((int)(Float.valueOf(fragment.rate1) * 100))/100.0+"";
            if(!TextUtils.isEmpty(fragment.rate2)){
                fragment.rate2 = ((int)(Float.valueOf(fragment.rate2) * 100))/100.0+"";
            }

            // Integer division drops the fraction: "123.456" becomes 12345 / 100 = 123, so the
            // result is "123". A hundredfold value above the int range is clamped by the cast.
            fragment.origin1 = (((int)(Double.valueOf(fragment.origin1) * 100))/100)+"";
            if(!TextUtils.isEmpty(fragment.origin2)){
                fragment.origin2 = (((int)(Double.valueOf(fragment.origin2) * 100))/100)+"";
            }

            // The value from the fragment's ensureHandler is kept in cancelToken and also passed
            // to openResult.
            fragment.cancelToken = fragment.ensureHandler();
            fragment.openResult(fragment.cancelToken);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }
}
