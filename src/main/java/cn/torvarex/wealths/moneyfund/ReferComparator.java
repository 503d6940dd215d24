package cn.torvarex.wealths.moneyfund;

import cn.torvarex.modal.KPMoneyFund;

import java.util.Comparator;

/**
 * Orders by refer using String.compareToIgnoreCase, so each lower-cased first letter stays together;
 * a null refer compares as equal.
 */
class ReferComparator
  implements Comparator
{
  ReferComparator(MoneyFundListModel model)
  {
    outer = model;
  }

  @Override
  public int compare(Object obj, Object obj1)
  {
    return compareRefer((KPMoneyFund)obj, (KPMoneyFund)obj1);
  }

  public int compareRefer(KPMoneyFund mf1, KPMoneyFund mf2)
  {
    if(mf1 == null || mf2 == null || mf1.refer == null || mf2.refer == null)
      return 0;
    else
      return mf1.refer.compareToIgnoreCase(mf2.refer);
  }

  final MoneyFundListModel outer;
}
