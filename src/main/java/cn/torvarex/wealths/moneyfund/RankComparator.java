/*
 * Orders KPMoneyFund objects by rank, highest first, and treats a null fund as equal to anything;
 * MoneyFundListModel.filter uses it for ranked funds.
 */
package cn.torvarex.wealths.moneyfund;

import cn.torvarex.modal.KPMoneyFund;

import java.util.Comparator;

class RankComparator implements Comparator {
    final MoneyFundListModel outer;

    RankComparator(MoneyFundListModel fundlistmodel)
    {
        outer = fundlistmodel;
    }

    public int compareRank(KPMoneyFund mf1, KPMoneyFund mf2)
    {
        int result = 0;
        if(mf1 == null || mf2 == null)
        {
            return 0;
        }
        // Rank 5 against 3 gives -1, so 5 sorts ahead; equal ranks give 0.
        if(mf1.rank > mf2.rank)
        {
            result = -1;
        } else
        if(mf1.rank != mf2.rank)
        {
            result = 1;
            return result;
        }
        return result;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareRank((KPMoneyFund)obj, (KPMoneyFund)obj1);
    }
}
