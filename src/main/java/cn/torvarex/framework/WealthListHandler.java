/*
 * Parses a wealth list reply into typed wealth objects and folds them into the shared WealthStore.
 * Each element of the "data" array is routed by its numeric "type" code to one wealth class,
 * parsed from its own JSON, and appended to a list in server order. Only when at least one element
 * was recognised does it merge that list into the store reached through the owning UploadTask's
 * app, save the store and dispatch event 300. Failures are printed and otherwise ignored, so the
 * store is untouched.
 */
package cn.torvarex.framework;

import cn.torvarex.data.StoreProvider;
import cn.torvarex.data.WealthStore;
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
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WealthListHandler extends AsyncHttpResponseHandler {
    /**
     * The owning task supplies the app used both for the store's context and for dispatching the
     * completion event.
     */
    final UploadTask owner;

    WealthListHandler(UploadTask uploadTask) {
        this.owner = uploadTask;
    }

    @Override
    public void onFailure(Throwable error) {
        // Prints without a newline to standard output; the store is left untouched and no event is
        // sent.
        System.out.print(error.toString());
    }


    /**
     * Kept as plain pass-throughs to the base handler.
     */
    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart() {
        // Nothing is reset at the start of a request, since each success call builds its own local
        // list.
        super.onStart();
    }

    @Override
    public void onSuccess(String content) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(content);
            if (jsonObject != null) {
                UMResponse umResponse = new UMResponse();
                // The status read by UMResponse decides everything below, and the body's other
                // fields are looked at only through the data array.
                umResponse.parseJson(jsonObject);
                if (umResponse.getStatus() >= 0) {
                    // Only status 0 is processed; a positive status passes the check above yet
                    // parses nothing, so no merge or event follows.
                    if (umResponse.getStatus() == 0) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // A missing or non-array "data" field yields null and skips all work.
                        if (jsonArray != null)
                        {
                            // Stays null until the first recognised element, which lets the code
                            // below tell "nothing usable" apart from a filled list.
                            ArrayList newWealths = null;
                            // For an empty array the loop never runs and the list stays null.
                            for (int i=0; i<jsonArray.length(); i++)
                            {
                                JSONObject wealthJson = (JSONObject)jsonArray.get(i);
                                // optInt gives 0 when "type" is absent or cannot be read as a
                                // number, so such elements fall to the default branch and are
                                // dropped.
                                int typeNum = wealthJson.optInt("type");

                                if (wealthJson != null)
                                {
                                    // the "type" code picks the wealth class to parse into
                                    switch ( typeNum) {
                                        // Code 1 parses a KPMoneyFundWealth. Every branch follows
                                        // the same steps: build the object, let it read its own
                                        // fields from the element, create the list on first use,
                                        // and append, so the order matches the array.
                                        case 1:
                                        {
                                            KPMoneyFundWealth wealth = new KPMoneyFundWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);
                                            break;
                                        }

                                        // Code 2 parses a fund entry; the braces on each case give
                                        // every branch its own variable named wealth.
                                        case 2:
                                        {
                                            KPFundWealth wealth = new KPFundWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        // Code 3 parses a treasury entry. Example: data
                                        // [{type:3},{type:0},{type:2}] gives the list
                                        // [KPTreasuryWealth, KPFundWealth], with the 0 skipped.
                                        case 3:
                                        {
                                            KPTreasuryWealth wealth = new KPTreasuryWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        case 4:
                                        {
                                            // Code 4 parses a fixed deposit entry. For
                                            // [{type:4},{type:4}], two separate objects are
                                            // appended, since nothing here removes duplicates
                                            // before the merge.
                                            KPFixedDepositWealth wealth = new KPFixedDepositWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        case 5:
                                        {
                                            KPFinanceWealth wealth = new KPFinanceWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        case 6:
                                        {
                                            KPBorrowWealth wealth = new KPBorrowWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        // Codes 7 and 8 fall through to one branch, so both become
                                        // KPCreaditWealth objects; the code itself is not passed
                                        // to the object, only the element JSON.
                                        case 7:
                                        case 8:
                                        {
                                            KPCreaditWealth wealth = new KPCreaditWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        case 9:
                                        {
                                            KPStockWealth wealth = new KPStockWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        case 10:
                                        {
                                            // Code 10 parses a KPBankCardWealth; codes 10 and 12
                                            // map to separate classes, so both kinds can sit in
                                            // the same list.
                                            KPBankCardWealth wealth = new KPBankCardWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        case 11:
                                        {
                                            // Code 11 parses a KPCustomWealth the same way, and
                                            // the store receives it mixed in one list with every
                                            // other kind.
                                            KPCustomWealth wealth = new KPCustomWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        case 12:
                                        {
                                            KPUserBankCardWealth wealth = new KPUserBankCardWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        // Code 13 and the codes after it follow the same pattern;
                                        // a new code needs its own case here, otherwise its
                                        // elements are silently dropped by the default branch.
                                        case 13:
                                        {
                                            KPP2PWealth wealth = new KPP2PWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        case 14:
                                        {
                                            KPHouseFundWealth wealth = new KPHouseFundWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        case 15:
                                        {
                                            KPUserCreaditCardWealth wealth = new KPUserCreaditCardWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        // Code 16 is the highest code handled, so for data
                                        // [{type:16},{type:17}] only the KPHouseLoanWealth is
                                        // kept.
                                        case 16:
                                        {
                                            KPHouseLoanWealth wealth = new KPHouseLoanWealth();
                                            wealth.parseJson(wealthJson);
                                            if (newWealths == null )
                                            {
                                                newWealths = new ArrayList();
                                            }
                                            newWealths.add(wealth);

                                            break;
                                        }

                                        // Unknown codes, including 0 and anything above 16, add
                                        // nothing but do not stop the loop.
                                        default:
                                            break;
                                    }


                                }
                            }

                            // Null here means no element was recognised, so the store is neither
                            // fetched, changed, saved nor announced.
                            if (newWealths != null) {
                                WealthStore wealthStore;
                                // The store is fetched only now, with the application context
                                // reached through the owning task.
                                wealthStore = StoreProvider.getWealthStore(owner.app.getApplicationContext());
                                // Merging happens before saving, so the saved state includes the
                                // new entries.
                                wealthStore.merge(newWealths);
                                //store
                                wealthStore.save();
                                // Event 300 goes out after the save call, so listeners that reload
                                // the store see the merged list.
                                owner.app.dispatchEvent(300);
                            }



                        }
                    }

                }


            }
        } catch (JSONException e) {
            // If parsing throws partway through the array, entries built so far are dropped, since
            // the merge is never reached.
            e.printStackTrace();
        }


    }
}
