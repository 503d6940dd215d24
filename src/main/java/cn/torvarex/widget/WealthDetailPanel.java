/*
 * Shows one KPWealth item in the inflated wealth_detail_panel layout. The constructors inflate the
 * layout and look up the rows and text views once. setWealth picks a branch by the item's numeric
 * type and casts the item to the matching model class. It then fills the money line and the title,
 * value, label and caption rows, shows or hides optional rows, and attaches click listeners that
 * receive this panel. The bill-opening methods build an Intent naming a bill fragment and start it
 * through the HomeActivity's current fragment.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.AppResources;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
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
import cn.torvarex.scene.bill.BillDetailFragment;
import cn.torvarex.scene.bill.BillIntegralFragment;
import cn.torvarex.util.DateFormatter;

/**
 * 显示理财物品的Panel
 *
 */
public class WealthDetailPanel extends LinearLayout {

	/**
	 * 顶部布局
	 */
	private RelativeLayout moneyRow;
	
	/**
	 * 名字
	 */
	private TextView nameText;
	
	/**
	 * 金额
	 */
	private TextView moneyText;
	
	/**
	 * 图标，代表有详情
	 */
	private ImageView moreIcon;


	/**
	 * 标题
	 */
	private TextView titleText;
	/**
	 * 值
	 */
	private TextView valueText;
	/**
	 * 提示
	 */
	private TextView labelText;
	
	/**
	 * 副值
	 */
	private TextView subValueText;
	
	/**
	 * 说明
	 */
	private TextView captionText;
	/**
	 * 说明值
	 */
	private TextView captionValueText;
	
	//细节
	private ImageView arrowImage;
	private RelativeLayout detailRow;
	
	//货币
	private RelativeLayout currencyRow;
	private TextView currencyText;
	
	private TextView statusText;
	
	//credit
	private LinearLayout creditInfoLayout;
	private RelativeLayout dollarRow;
	private TextView dollarText;
	
	
	/**
	 * Set by setWealth. The bill-opening methods read its identify or credit data, so setWealth
	 * must run before them.
	 */
	KPWealth wealth;

	public WealthDetailPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews();

	}

	public WealthDetailPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public WealthDetailPanel(Context context) {
		super(context);

		initViews();
	}

	/**
	 * Inflates into this view so findViewById can resolve the children. The money text gets the
	 * app's custom font.
	 */
	private void initViews() {

		LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());

		if (layoutInflater != null) {

			layoutInflater.inflate(R.layout.wealth_detail_panel, this);
		}

		creditInfoLayout = (LinearLayout) this.findViewById(R.id.creditInfoLayout);
		
		nameText = (TextView) this.findViewById(R.id.nameText);
		moneyText = (TextView) this.findViewById(R.id.moneyText);
		moreIcon = (ImageView) this.findViewById(R.id.moreIcon);
		
		moneyText.setTypeface(AppResources.customFont);
		
		//标题名称
		titleText = (TextView) this.findViewById(R.id.titleText);
		valueText = (TextView) this.findViewById(R.id.valueText);
		labelText = (TextView) this.findViewById(R.id.labelText);
		subValueText = (TextView) this.findViewById(R.id.subValueText);
		
		//内容细节，显示与否，取决于类型
		captionText = (TextView) this.findViewById(R.id.captionText);
		captionValueText = (TextView) this.findViewById(R.id.captionValueText);
		
		arrowImage = (ImageView) findViewById(R.id.arrowImage);
		detailRow = (RelativeLayout) findViewById(R.id.detailRow);
		
		dollarRow = (RelativeLayout) findViewById(R.id.dollarRow);
		dollarText = (TextView) findViewById(R.id.dollarText);
		
		currencyRow = (RelativeLayout) findViewById(R.id.currencyRow);
		currencyText = (TextView) findViewById(R.id.currencyText);
		statusText = (TextView)findViewById(R.id.statusText);
		
		moneyRow = (RelativeLayout) this.findViewById(R.id.moneyRow);
	}

	/**
	 * Red when isUp, green otherwise. Callers pass ">= 0", so zero counts as rising.
	 */
	private void setValueColor(TextView valueText, boolean isUp) {
		
		if(isUp){
			
			valueText.setTextColor(getResources().getColor(R.color.font_red));
		}else{
			
			valueText.setTextColor(getResources().getColor(R.color.font_green));
		}
		
	}

	/**
	 * Casts wealth to KPCreaditWealth, so it only works when the current item is a credit wealth
	 * with non-null credit. The Context must be a HomeActivity.
	 */
	final void openCreditBillDetail(String json) {

		Intent intent = new Intent(this.getContext(), BillIntegralFragment.class);
		intent.putExtra("json", json);
		intent.putExtra("integral", ((KPCreaditWealth) wealth).credit.integral);
		
		BaseFragment activity = ((HomeActivity) this.getContext()).getCurrentFragment();
		// With no current fragment, nothing opens.
		if (activity != null) {

			FragmentNavigator.startFragment(activity, intent,
					4);
		}
	}
	
	/**
	 * Used by types 6, 5, 11, 1, 3, 12 and 15, which also show moreIcon to mark the money row as
	 * clickable.
	 */
	private void bindMoneyClick() {
	
		moneyRow.setOnClickListener(new MoneyClickListener(this));
		
	}

	/**
	 * Sends the pay flag, the JSON and the item's identify to BillDetailFragment with request code
	 * 4.
	 */
	protected void openBillDetail(String json, int isPay) {

		Intent intent = new Intent(this.getContext(), BillDetailFragment.class);
		intent.putExtra("isPay", isPay);
		intent.putExtra("json", json);
		intent.putExtra("id", wealth.identify);
		
		BaseFragment activity = ((HomeActivity) this.getContext()).getCurrentFragment();
		if (activity != null) {

			FragmentNavigator.startFragment(activity, intent,
					4);
		}
	}
	
	/**
	 * The trimmed money string as it stood at the end of the last setWealth call that ran to
	 * completion.
	 */
	private String lastMoneyText;

	
	public RelativeLayout getMoneyRelative() {
		
		return this.moneyRow;
	}
	
	public String getMoneyText(){
		
		return this.moneyText.getText().toString();
	}
	
	public TextView getMoneyTextView(){
		
		return this.moneyText;
	}
	
	public void setMoneyText(String money){
		
		if(moneyText != null){
			
			moneyText.setText(money);
		}
	}
	
	/**
	 * 设置详细内容
	 * @param wealth
	 */
	public void setWealth(KPWealth wealth){
		
			// Views are not reset here, so visibility, text and listeners set by an earlier call
			// carry over when the panel is reused for another type. A null wealth only refreshes
			// lastMoneyText.
			this.wealth = wealth;
			
		
			if(this.wealth != null){
				
				if(this.wealth.type == 10){
					
					KPBankCardWealth item = (KPBankCardWealth) this.wealth;
					moneyText.setText(String.format("%.2f", item.money));
					
					creditInfoLayout.setVisibility(View.GONE);
					
				}else if(this.wealth.type == 9){
					
					// The headline shows rmbMoney(). The currency row appears only for a non-empty
					// currency type and shows the raw amount: money 12.5 gives "=12.50" plus the
					// currency name and a marker.
					KPStockWealth item = (KPStockWealth) this.wealth;
					moneyText.setText(String.format("%.2f", item.rmbMoney()));
					
					if(TextUtils.isEmpty(item.CurrencyMoenyType())){
						
						currencyRow.setVisibility(View.GONE);
					}else{
						
						currencyRow.setVisibility(View.VISIBLE);
						
						currencyText.setText(String.format("=%.2f", item.money) + item.CurrencyMoenyType() + "  ▽");
						
						this.findViewById(R.id.currencyIcon).setVisibility(View.GONE);
						
						currencyRow.setOnClickListener(new CurrencyClickListener(this, item));
					}
					
					titleText.setText(item.CurrencyMoenyTips());
					// Price is colored by change and percentage by percent, each independently.
					setValueColor(valueText, item.stock.change >= 0);
					valueText.setText(item.CurrencyPrice() + item.stock.current);
					
					labelText.setText("涨跌幅");
					
					subValueText.setText(String.format("%.2f%%", item.stock.percent));
					setValueColor(subValueText, item.stock.percent >= 0);
					
					captionText.setText("持股数(股)");
					captionValueText.setText(item.amount + "");
					
					//是否可显示
					if(item.stock.status == 1){
						
						// Status 1 hides the status label. Any other status shows its text and
						// replaces the percentage with a dash.
						statusText.setVisibility(View.GONE);
						
					}else{
						
						statusText.setVisibility(View.VISIBLE);
						statusText.setText(item.stock.statusStr());
						subValueText.setText("——");
					}
					
					
					
					// The stock_more arrow marks the detail row, which opens SharesClickListener.
					detailRow.setVisibility(View.VISIBLE);
					arrowImage.setVisibility(View.VISIBLE);
					arrowImage.setImageResource(R.drawable.stock_more);
					
					detailRow.setOnClickListener(new SharesClickListener(this, item));
							
					
					
				}else if(this.wealth.type == 6){
					
					KPBorrowWealth item = (KPBorrowWealth) this.wealth;
					moneyText.setText(String.format("%.2f", item.money));
					
					titleText.setText("当前价/元");
					creditInfoLayout.setVisibility(View.GONE);
					
					
					moreIcon.setVisibility(View.VISIBLE);
					
					bindMoneyClick();
					
				}else if(this.wealth.type == 7){
					
					KPCreaditWealth item = (KPCreaditWealth) this.wealth;
					
					moneyText.setText(String.format("%.2f", item.money));
					
					try{
						// With neither a card id nor credit data, the credit block is hidden.
						if(TextUtils.isEmpty(item.creaditcardid) && item.credit == null){
							
							creditInfoLayout.setVisibility(View.GONE);
						}else{
							
							// A card id without credit data returns here, leaving the block as it
							// was and skipping the lastMoneyText update.
							if(item.credit == null){
								
								return;
							}
							creditInfoLayout.setVisibility(View.VISIBLE);
							
							// The balance replaces the formatted money, unformatted.
							moneyText.setText(item.credit.balance + "");
							titleText.setText("最低还款(元)");
							valueText.setText(item.credit.minPay + "");
							labelText.setText("到期还款日");
							subValueText.setText(item.credit.lastDate);
							
							
							// An integral of exactly "0" hides the points row; otherwise the row
							// shows the points and opens CreditIntegralClickListener.
							if("0".equals(item.credit.integral)){
								
								detailRow.setVisibility(View.GONE);
								
							}else{
								
								captionText.setText("剩余积分");
								captionValueText.setText(item.credit.integral + "");
								
								arrowImage.setVisibility(View.VISIBLE);
								detailRow.setOnClickListener(new CreditIntegralClickListener(this,
										item));
							}
							
							
							currencyRow.setVisibility(View.VISIBLE);
							
							
							// Labels the detail link either "this month's detail" or "bill
							// detail", depending on whether
							// DateFormatter.isEarlierMonthThisYear(cycle) is true.
							currencyText.setText(DateFormatter.isEarlierMonthThisYear(item.credit.cycle) ? "本月明细" : "账单明细");
							
							// The dollar row appears only for a nonzero dollar balance; 12.3 shows
							// "12.30 美元".
							if(item.credit.dollar == 0){
								
								dollarRow.setVisibility(View.GONE);
							}else{
								
								dollarRow.setVisibility(View.VISIBLE);
								dollarText.setText(String.format("%.2f", item.credit.dollar) + " 美元");
							}
							
							currencyRow.setOnClickListener(new CreditDetailClickListener(this,
									item));
									
						}
					
					}catch(Exception e){
						
						e.printStackTrace();
					}
					
					
				}else if(this.wealth.type == 8){
					
					// Type 8 uses the base KPWealth, so only money is read.
					KPWealth item = this.wealth;
					moneyText.setText(String.format("%.2f", item.money));
					creditInfoLayout.setVisibility(View.GONE);
					
					
				}else if(this.wealth.type == 4){
					
					KPFixedDepositWealth item = (KPFixedDepositWealth) this.wealth;
					moneyText.setText(String.format("%.2f", item.money));
					titleText.setText("年利率");
					valueText.setText(String.format("%.2f%%", item.deposit.rate));
					labelText.setText("到期时间");
					// Dashes in the due date become dots, so yyyy-MM-dd displays as yyyy.MM.dd.
					subValueText.setText(String.format("%s", item.dueDate.replace("-", ".")));
					captionText.setText("到期本息(元)");
					captionValueText.setText(String.format("%.2f", item.total));
				}else if(this.wealth.type == 5){
					
					KPFinanceWealth item = (KPFinanceWealth) this.wealth;
					moneyText.setText(String.format("%.2f", item.money));
					
					titleText.setText("管理期限");
					valueText.setText(String.format("%s", item.finance.due));
					labelText.setText("到期时间");
					
					// With an empty close date, the field keeps whatever text it had before.
					if(!TextUtils.isEmpty(item.finance.closeDate)){
						
						subValueText.setText(String.format("%s",item.finance.closeDate.replace("-", ".")));
					}
					
					captionText.setText("预期收益率");
					captionValueText.setText(String.format("%s%%", item.finance.rate));
					moreIcon.setVisibility(View.VISIBLE);
					bindMoneyClick();
					
				}else if(this.wealth.type == 11){
					
					KPCustomWealth item = (KPCustomWealth) this.wealth;
					moneyText.setText(String.format("%.2f", item.money));
					
					titleText.setText("年化收益率");
					valueText.setText(String.format("%.2f%%", item.rate));
					labelText.setText("本息合计约(元)");
					// Principal plus interest: money 1000 and bonus 50 show "1050.00".
					subValueText.setText(String.format("%.2f", item.money + item.bonus));
					captionText.setText("总利息(元)");
					captionValueText.setText(String.format("%.2f", item.bonus));
					moreIcon.setVisibility(View.VISIBLE);
					
					bindMoneyClick();
					
				}else if(this.wealth.type == 13){
					
					// Type 13 fills the same rows as type 11 but has no moreIcon or money click.
					KPP2PWealth item = (KPP2PWealth) this.wealth;
					moneyText.setText(String.format("%.2f", item.money));
					
					titleText.setText("年化收益率");
					valueText.setText(String.format("%.2f%%", item.rate));
					labelText.setText("本息合计(元)");
					subValueText.setText(String.format("%.2f", item.money + item.bonus));
					captionText.setText("总利息(元)");
					captionValueText.setText(String.format("%.2f", item.bonus));
					
				}else if(this.wealth.type == 2){
					
					KPFundWealth item = (KPFundWealth) this.wealth;
					moneyText.setText(String.format("%.2f", item.money));
					
					titleText.setText("昨日收益(元)");
					
					setValueColor(valueText, item.diff1 >= 0);
					// A plus sign is added only above zero: 1.5 shows "+1.50" in red, 0 shows
					// "0.00" in red and -2 shows "-2.00" in green.
					valueText.setText(String.format("%s%.2f", item.diff1>0?"+":"",item.diff1));
					labelText.setText("每份净值(元)");
					subValueText.setText(String.format("%.4f", item.vale));
					captionText.setText("持有数(份)");
					captionValueText.setText(String.format("%.2f", item.origin));
					
					detailRow.setVisibility(View.VISIBLE);
					arrowImage.setVisibility(View.VISIBLE);
					arrowImage.setImageResource(R.drawable.stock_more);
					detailRow.setOnClickListener(new FundClickListener(this,
							item));
					
				}else if(this.wealth.type == 1){
					
					// Income per ten thousand units and the seven-day rate use three decimals.
					KPMoneyFundWealth item = (KPMoneyFundWealth) this.wealth;
					moneyText.setText(String.format("%.2f", item.money));
					
					titleText.setText("昨日收益(元)");
					valueText.setText(String.format("%.2f", item.diff));
					labelText.setText("每万份收益(元)");
					
					subValueText.setText(String.format("%.3f", item.income));
					captionText.setText("七日年化收益率");
					captionValueText.setText(String.format("%.3f%%", item.rate));
					moreIcon.setVisibility(View.VISIBLE);
					
					bindMoneyClick();
					
				}else if(this.wealth.type == 3){
					
					KPTreasuryWealth item = (KPTreasuryWealth) this.wealth;
					moneyText.setText(String.format("%.2f", item.money));
					
					titleText.setText("年化收益率");
					valueText.setText(String.format("%.2f%%", item.treasury.rate));
					labelText.setText("到期时间");
					subValueText.setText(item.treasury.closeDate.replace("-", "."));
					captionText.setText("到期本息(元)");
					// Maturity total is except + origin.
					captionValueText.setText(String.format("%.2f", item.except + item.origin));
					moreIcon.setVisibility(View.VISIBLE);
					
					bindMoneyClick();
					
				}else if(this.wealth.type == 12){
					
					KPUserBankCardWealth item = (KPUserBankCardWealth) this.wealth;
					moneyText.setText(String.format("%.2f", item.money));
					
					creditInfoLayout.setVisibility(View.GONE);
					
					moreIcon.setVisibility(View.VISIBLE);
					bindMoneyClick();
				}else if(this.wealth.type == 14){
					
					// Type 14 shows only the balance, with no click handling.
					KPHouseFundWealth item = (KPHouseFundWealth) this.wealth;
					moneyText.setText(String.format("%.2f", item.money));
					
					creditInfoLayout.setVisibility(View.GONE);
					
				}else if(this.wealth.type == 15){
					
					KPUserCreaditCardWealth item = (KPUserCreaditCardWealth) this.wealth;
					moneyText.setText(String.format("%.2f", item.money));
					
					creditInfoLayout.setVisibility(View.GONE);
					
					moreIcon.setVisibility(View.VISIBLE);
					bindMoneyClick();
				}else if(this.wealth.type == 16){
					
					KPHouseLoanWealth item = (KPHouseLoanWealth) this.wealth;
					// Shows the current payment with a leading minus: 3000 gives "-3000.00".
					moneyText.setText(String.format("-%.2f", (item.currentPay)));
					
					titleText.setText(item.name + "年利率");
					// For the combined-loan name, both rates are shown side by side, e.g.
					// "4.90%|3.25%". Otherwise only rate1 is shown.
					if("组合贷款".equals(item.name)){
						
						valueText.setText(String.format("%.2f%%|%.2f%%", (item.rate1), (item.rate2)));
					}else{
						
						valueText.setText(String.format("%.2f%%", (item.rate1)));
					}
					
					labelText.setText("本期还款日");

					
					subValueText.setText(String.format("%s", item.payDayString));

					captionText.setText("已还期数");
					
					captionValueText.setText(String.format("%s" , item.payedDue));
					
				}
			}
			
		// Trimmed so that spacing around the text doesn't affect later comparisons.
		this.lastMoneyText = this.moneyText.getText().toString().trim();	

	}

}
