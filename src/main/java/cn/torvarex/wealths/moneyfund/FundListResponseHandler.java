/*
 * Turns the reply to a money-fund query into calls on the owning MoneyFundListModel. A status of 0
 * with a "data" array holding at least one object yields sendResult with a list of KPMoneyFund.
 * Other non-negative statuses, a missing array or an array with no objects yield sendError. A
 * negative status is passed unchanged to sendResponse, and an unparsable body or a transport
 * failure becomes the model's format or network error response.
 */
package cn.torvarex.wealths.moneyfund;

import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FundListResponseHandler
  extends AsyncHttpResponseHandler
{
  FundListResponseHandler(MoneyFundListModel fundlistmodel)
  {
    outer = fundlistmodel;
  }

  @Override
  public void onFailure(Throwable throwable)
  {
    outer.sendResponse(outer.createNetworkErrorResponse());
  }

  @Override
  public void onFinish()
  {
    super.onFinish();
  }

  @Override
  public void onStart()
  {
    super.onStart();
  }

  @Override
  public void onSuccess(String s)
  {
    try
    {
      JSONObject jobj = new JSONObject(s);
      if(jobj != null)
      {
        UMResponse r = new UMResponse();
        r.parseJson(jobj);
        // Negative statuses go back through sendResponse; 0 is the only status for which the fund
        // list is read.
        if(r.getStatus() >= 0)
        {
          if(r.getStatus() == 0)
          {
            JSONArray arr = jobj.optJSONArray("data");
            // Stays null until the first object element, so an array with no objects ends in
            // sendError rather than an empty result.
            ArrayList arrayList = null;
            if(arr != null)
            {
            	JSONObject item;
              KPMoneyFund mf;
              for(int i = 0; i < arr.length(); i++)
              {
                // An element that is not an object gives null here and is skipped.
                item = arr.optJSONObject(i);
                if(item != null)
                {
                  mf = new KPMoneyFund();
                  mf.parseJson(item);
                  if(arrayList == null)
                  {
                    arrayList = new ArrayList();
                  }
                  arrayList.add(mf);
                }
              }
            } else
            {
              outer.sendError(r);
              return;
            }
            if(arrayList != null)
            {
              outer.sendResult(arrayList);
              return;
            } else
            {
              outer.sendError(r);
              return;
            }
          } else
          {
            outer.sendError(r);
            return;
          }
        } else
        {
          outer.sendResponse(r);
          return;
        }
      }
    }
    catch(JSONException e)
    {
      // The trace is printed and the failure is reported as a format error; nothing from a partial
      // parse is sent.
      e.printStackTrace();
      outer.sendResponse(outer.createFormatErrorResponse());
    }
  }

  final MoneyFundListModel outer;
}
