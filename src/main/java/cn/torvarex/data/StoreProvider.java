/*
 * Static shortcuts that return each preference-backed store's shared singleton. Callers get the
 * same instance that the store's own getInstance returns.
 */
package cn.torvarex.data;

import android.content.Context;

public class StoreProvider {
    public static WealthStore getWealthStore(Context context){
        return WealthStore.getInstance(context);
    }
    public static MessageStore getMessageStore(Context context){
        return MessageStore.getInstance(context);
    }
    public static BankCardStore getBankCardStore(Context context){
        return BankCardStore.getInstance(context);
    }
    public static CreditCardStore getCreditCardStore(Context context){
        return CreditCardStore.getInstance(context);
    }
    public static UserBankStore getUserBankStore(Context context){
        return UserBankStore.getInstance(context);
    }
}
