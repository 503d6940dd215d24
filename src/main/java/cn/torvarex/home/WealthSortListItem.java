/*
 * Shows one row of a sorted wealth list as a title and an amount. setData reads the numeric type
 * of a KPWealth, casts it to the matching subclass and builds the title from that subclass's
 * fields, such as a fund name, a bank with a masked card number or a remaining term. The amount is
 * mostly the integer part of rmbMoney(); type 6 with isBorrow set and type 16 get a leading minus
 * sign. The constructors inflate the layout and cache both text views that setData writes.
 */
package cn.torvarex.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPUserBankCardWealth;
import cn.torvarex.modal.KPUserCreaditCardWealth;
import cn.torvarex.modal.KPWealth;
import cn.albezo.kopak.R;

public class WealthSortListItem extends RelativeLayout {

	private TextView titleView;
	private TextView amountView;
	
	public WealthSortListItem(Context context) {
		super(context);
		initViews();
	}
	
	public WealthSortListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public WealthSortListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews() {
		LayoutInflater inflate = LayoutInflater.from(getContext());
		if (inflate != null) inflate.inflate(R.layout.wealth_sort_list_item, this);
		titleView = (TextView)findViewById(R.id.wealth_sort_list_item_title);
		amountView = (TextView)findViewById(R.id.wealth_sort_list_item_amount);
	}
	
	/**
	 * The amount first gets two decimals from money; most types then replace it with the integer
	 * part of rmbMoney(), so fractions are cut, not rounded (e.g. 12.99 shows "12"). Unknown
	 * types and a credit bill (7, 8) with a non-null credit keep other formats. Any exception,
	 * including a null wealth, a failed cast or a null nested field, is printed and the row stays
	 * partly filled.
	 */
	public void setData(KPWealth wealth) {
		try {
			// This two-decimal value stays only for types with no case below, e.g. a money of 3.5
			// shows "3.50".
			amountView.setText(String.format("%.2f", wealth.money));
			switch(wealth.type) {
			case 1:
				KPMoneyFundWealth fundWealth = (KPMoneyFundWealth)wealth;
				String fundHeader = "";
				// A fundtype of "1", empty or null gets the prefix; any other value shows the bare
				// title.
				if ("1".equals(fundWealth.fundtype) || TextUtils.isEmpty(fundWealth.fundtype)) {
					fundHeader = "货基-";
				}
				titleView.setText(fundHeader + fundWealth.getTitle());
				amountView.setText(String.format("%d", (int)fundWealth.rmbMoney()));
				break;
			case 2:
				KPFundWealth sort = (KPFundWealth)wealth;
				String header = "";
				if ("1".equals(sort.fundtype) || TextUtils.isEmpty(sort.fundtype)) {
					header = "基金-";
				}
				titleView.setText(header + sort.fund.name);
				amountView.setText(String.format("%d", (int)sort.rmbMoney()));
				break;
			case 3:
				KPTreasuryWealth treasuryWealth = (KPTreasuryWealth)wealth;
				if (treasuryWealth != null) {
					titleView.setText("国债(" + treasuryWealth.remainString() + ")");
					amountView.setText(String.format("%d", (int)treasuryWealth.rmbMoney()));
				}
				break;
			case 4:
				KPFixedDepositWealth depositWealth = (KPFixedDepositWealth)wealth;
				if (depositWealth != null) {
					// The title reads deposit.due.name, so a deposit lacking either object throws,
					// is caught below and keeps the two-decimal amount.
					titleView.setText(depositWealth.deposit.due.name + "期定存 (" + depositWealth.remainDayString() + ")");
					amountView.setText(String.format("%d", (int)depositWealth.rmbMoney()));
				}
				break;
			case 5:
				KPFinanceWealth financeWealth = (KPFinanceWealth)wealth;
				if (financeWealth != null) {
					// Only financetype "1" shows the prefix with finance.bank; every other value,
					// null included, shows finance.name.
					if ("1".equals(financeWealth.financetype)) {
						titleView.setText("理财产品-" + financeWealth.finance.bank);
					} else {
						titleView.setText(financeWealth.finance.name);
					}
					amountView.setText(String.format("%d", (int)financeWealth.rmbMoney()));
				}
				break;
			case 6:
				KPBorrowWealth borrowWealth = (KPBorrowWealth)wealth;
				if (borrowWealth != null) {
					titleView.setText(borrowWealth.isBorrow ? "欠款" : "借款");
					// With isBorrow set the amount gets a literal minus, e.g. rmbMoney() of 250.7
					// shows "-250".
					if (!borrowWealth.isBorrow) {
						amountView.setText(String.format("%d", (int)borrowWealth.rmbMoney()));
					} else {
						amountView.setText(String.format("-%d", (int)borrowWealth.rmbMoney()));
					}
				}
				break;
			case 7:
			case 8:
				KPCreaditWealth creadit = (KPCreaditWealth)wealth;
				// Without credit details the amount comes from rmbMoney(); with them
				// credit.balance is shown exactly as stored, not reformatted.
				if (creadit.credit == null) {
					titleView.setText(creadit.bank + "信用卡账单");
					amountView.setText(String.format("%d", (int)creadit.rmbMoney()));
				} else {
					titleView.setText(creadit.bank + "信用卡账单");
					amountView.setText(creadit.credit.balance);
				}
				break;
			case 9:
				KPStockWealth stockWealth = (KPStockWealth)wealth;
				if (stockWealth != null) {
					titleView.setText("股票-" + stockWealth.stock.name);
					amountView.setText(String.format("%d", (int)stockWealth.rmbMoney()));
				}
				break;
			case 10:
				KPBankCardWealth bankCardWealth = (KPBankCardWealth)wealth;
				if (bankCardWealth != null) {
					titleView.setText(bankCardWealth.bankNameAndlowNum());
					amountView.setText(String.format("%d", (int)bankCardWealth.rmbMoney()));
				}
				break;
			case 11:
				KPCustomWealth customWealth = (KPCustomWealth)wealth;
				if (customWealth != null) {
					titleView.setText(customWealth.title);
					amountView.setText(String.format("%d", (int)customWealth.rmbMoney()));
				}
				break;
			case 12:
				KPUserBankCardWealth userBankCard = (KPUserBankCardWealth)wealth;
				if (userBankCard != null) {
					int cardPrefix = 0;
					// Keeps the last four characters, e.g. a 10-character card gives substring(6);
					// a card shorter than four leaves cardPrefix 0 and shows whole.
					if (userBankCard.card.length() >= 4) cardPrefix = userBankCard.card.length() - 4;
					// The bank and cardCategroy are joined with no separator before the masked
					// digits.
					String cardInfo = String.format("%s%s(*%s)", userBankCard.bank, userBankCard.cardCategroy, userBankCard.card.substring(cardPrefix));
					titleView.setText(cardInfo);
					amountView.setText(String.format("%d", (int)userBankCard.rmbMoney()));
				}
				break;
			case 13:
				KPP2PWealth p2pWealth = (KPP2PWealth)wealth;
				if (p2pWealth != null) {
					String p2pHeader = "";
					if ("1".equals(p2pWealth.p2ptype) || TextUtils.isEmpty(p2pWealth.p2ptype)) {
						p2pHeader = "P2P ";
					}
					String platformTitle = p2pWealth.platform.name;
					// When the platform name equals the fixed text checked here, otherPlatformName
					// is shown instead; the p2ptype prefix rule matches the fund cases.
					if ("其他".equals(p2pWealth.platform.name)) {
						platformTitle = p2pWealth.otherPlatformName;
					}
					titleView.setText(p2pHeader + platformTitle);
					amountView.setText(String.format("%d", (int)p2pWealth.rmbMoney()));
				}
				break;
			case 14:
				KPHouseFundWealth houseFundWealth = (KPHouseFundWealth)wealth;
				if (houseFundWealth != null) {
					titleView.setText(String.format("%s 住房公积金", houseFundWealth.housefund.name));
					amountView.setText(String.format("%d", (int)houseFundWealth.rmbMoney()));
				}
				break;
			case 15:
				KPUserCreaditCardWealth userCardWealth = (KPUserCreaditCardWealth)wealth;
				if (userCardWealth != null) {
					String card = userCardWealth.card;
					String cardString = "";
					// Same masking as type 12: a card of four or fewer characters is shown whole,
					// e.g. "1234" stays "1234".
					if (card.length() > 4)
						cardString = card.substring(card.length() - 4);
					else cardString = card;
					titleView.setText(String.format("%s-信用卡(*%s)", userCardWealth.bank, cardString));
					amountView.setText(String.format("%d", (int)userCardWealth.rmbMoney()));
				}
				break;
			case 16:
				KPHouseLoanWealth houseLoanWealth = (KPHouseLoanWealth)wealth;
				if (houseLoanWealth != null) {
					titleView.setText(String.format("房贷 - 第%s", houseLoanWealth.payedDue));
					// The amount here is currentPay rather than rmbMoney(), cut to an integer and
					// prefixed with a minus; the title shows payedDue as given.
					amountView.setText(String.format("-%d", (int)houseLoanWealth.currentPay));
				}
				break;
			}
		} catch (Exception exception) {
			// Views set before the exception keep their new text; the rest keep whatever they
			// showed before.
			exception.printStackTrace();
		}
	}
	
}
