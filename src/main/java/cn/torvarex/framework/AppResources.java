/*
 * Holds shared static lookup tables: product type names with a matching array of icon resource
 * ids, period labels, view and icon id arrays, bank keywords, and a typeface slot. AppState pairs
 * productTypes and productIcons by index, so both arrays must keep the same length and order.
 */
package cn.torvarex.framework;

import android.graphics.Typeface;

public class AppResources {
	//产品类型名称
	public final static String[] productTypes={"货币基金(宝宝类)", "基金", "股票",  "银行理财产品", "P2P网贷", "国债",
		"银行卡(活期)", "信用卡", "定期存款", "住房公积金", "房贷",  "借款(备忘)", "互联网理财平台", "其他"};
    //产品类型对应的icon
	public final static int[] productIcons={2130837994, 2130838001, 2130838002, 2130838003,
        2130838004, 2130838005, 2130838006, 2130838007,
        2130838008, 2130837995, 2130837996,
        2130837997, 2130837999, 2130837998};

    public final static String[] titles = new String[36];
    public final static String[] periodNames = {"3个月", "6个月", "1年", "2年", "3年", "5年"};

	public final static int[] viewIds = {2131296306, 2131296307, 2131296308, 2131296309,
		2131296310, 2131296311, 2131296312, 2131296313, 2131296314, 2131296315};
	
	public final static int[] iconIds = {2130837920, 2130837921, 2130837922,
	    2130837923, 2130837924, 2130837925};

	/**
	 * Stays null until UMApp.initSdks loads the font from assets, so anything that reads it
	 * earlier gets null.
	 */
	public static Typeface customFont = null;
	
	public final static String[] bankKeywords = {"支付宝","消费","网络支付","还款","跨行","银联","分期","财付通", 
		"转账","余额","超市","利息","tmall","网上支付","在线支付","网银","atm","百货","服务","取现","网购","转入","手续费", "铁路"};
}
