/*
 * Static accessors that hand out each cache's shared instance. Whichever call first creates an
 * instance fixes the Context it keeps, and later calls return that same object.
 */
package cn.torvarex.cache;

import android.content.Context;

public class CacheFactory {
    public static MessageCache defauleMessageCache(Context context) {
        return MessageCache.getInstance(context);
    }

    public  static WealthCache createWealthCache(Context context)
    {
        return WealthCache.getInstance(context);
    }
    public static HouseFundCache CreateHouseFundCache(Context context)
    {
        return HouseFundCache.getInstance(context);
    }
    public static BankCardCache CreateBankCardCache(Context context){
        return BankCardCache.getInstance(context);
    }
    public static CreaditCardCache CreateCreaditCardCache(Context context){
        return CreaditCardCache.getInstance(context);
    }
    public static UserBankCache CreateUserBankCache(Context context){
        return UserBankCache.getInstance(context);
    }
}
