/*
 * Routes title bar callbacks to the fragment: onOpen goes back home, onClose submits the loan
 * record, and onRefresh does nothing.
 */
package cn.torvarex.wealths.loan;

class LoanTitleBarListener implements cn.torvarex.widget.TitleBarListener{
    private final HouseLoanFragment2 fragment;

    LoanTitleBarListener(HouseLoanFragment2 fragment){
        this.fragment = fragment;
    }

    @Override   public void onOpen() {
        fragment.backToHome();
    }

    @Override   public void onClose() {
        fragment.submitLoan();
    }

    @Override   public void onRefresh() {

    }
}
