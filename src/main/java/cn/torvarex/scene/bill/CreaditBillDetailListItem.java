/*
 * One row of the bill detail list, inflated from creadit_bill_detail_item. setData shows the date,
 * description and signed amount, and setLineShow toggles the connector lines above and below the
 * row.
 */
package cn.torvarex.scene.bill;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.AppResources;
import cn.torvarex.modal.KPCreaditBillWealth;

public class CreaditBillDetailListItem extends RelativeLayout{
	
	private TextView lineTop;
	private TextView lineBottom;
	private TextView moneyView;
	private TextView dateView;
	private TextView typeView;
	
	public CreaditBillDetailListItem(Context context,AttributeSet attrs) {
		super(context,attrs);
		initViews();
	}
	
	public CreaditBillDetailListItem(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
		initViews();
	}
	
	public CreaditBillDetailListItem(Context context) {
		super(context);
		initViews();
	}

    /**
     * Wraps each occurrence of keyword in bill.type in a black font tag for Html.fromHtml; if the
     * replacement throws, the bare keyword is returned instead.
     */
    private String highlightKeyword(KPCreaditBillWealth.BillDetails details,String keyword) {
        String html = keyword;
        try {
            html = details.type.replaceAll(keyword,"<font color=#000000>"+keyword+"</font>");
        } catch (Exception e) {
        }
        return html;
    }

	/**
	 * 
	 * 方法说明：初始化界面
	 */
	private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if(inflater!=null){
        	inflater.inflate(R.layout.creadit_bill_detail_item, this);
        }
        lineTop = (TextView)findViewById(R.id.line_top);
        lineBottom = (TextView)findViewById(R.id.line_bottom);
        moneyView =  (TextView)findViewById(R.id.money);
        dateView = (TextView)findViewById(R.id.day);
        typeView = (TextView)findViewById(R.id.type);
    }
	
	/**
	 * 
	 * 方法说明：设置数据
	 *
	 */
	public void setData(KPCreaditBillWealth.BillDetails bill){
        if(bill==null){
        	return;
        }
        dateView.setText(bill.getDate());
        String htmlText = "";
        String[] banks =    AppResources.bankKeywords;
        // Every bank keyword is checked, and each match overwrites htmlText, so when several match
        // only the last one in AppResources.bankKeywords is highlighted.
        for (int i =0 ;i<banks.length;i++){
            if(bill.type.contains(banks[i])){
                htmlText = highlightKeyword(bill,banks[i]);
            }
        }
        // When no keyword matches, htmlText stays empty and the description is shown as plain
        // text.
        if(TextUtils.isEmpty(htmlText)){
            typeView.setText(bill.type);
        }else {
            typeView.setText(Html.fromHtml(htmlText));
        }

        // Any minus sign colors the amount dark green, for example "-120.00"; every other amount
        // is red.
        if(bill.money.contains("-")){
            moneyView.setTextColor(getResources().getColor(R.color.TEXTCOLOR_GREEN_DARK));
        } else {
            moneyView.setTextColor(getResources().getColor(R.color.TEXTCOLOR_RED));
        }
        // The amount is prefixed with the currency from CurrencyPrice() and a space.
        moneyView.setText(bill.CurrencyPrice()+" "+ bill.money);
    }
	
	/**
	 * 
	 * 方法说明：设置辅助线的显示
	 *
	 */
	public void setLineShow(boolean topShow,boolean bottomShow){
		// GONE rather than INVISIBLE is used, so a hidden line takes no space.
		lineTop.setVisibility(topShow?View.VISIBLE:View.GONE);
		lineBottom.setVisibility(bottomShow?View.VISIBLE:View.GONE);
	}
}
