package cn.torvarex.widget;

import cn.torvarex.data.MessageStore;
import cn.torvarex.framework.AppState;
import cn.torvarex.modal.KPMessage;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches messages, merges them into the local store and reloads the list.
 */
class MessageListHandler extends AsyncHttpResponseHandler{
	final SlideMenuRightView view;
	MessageListHandler(SlideMenuRightView view) {
		this.view = view;
	}
	
	@Override
	public void onFailure(Throwable error) {

	}


	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json != null) {
				UMResponse resp = new UMResponse();
				resp.parseJson(json);
				// The server timestamp is divided by 1000 and stored as text; for example
				// "1700000000000" becomes "1700000000". A non-numeric timestamp is not stored, and
				// the messages are still merged; UMResponse fills in a missing one with the time.
				try {
					AppState.getInstance(view.getContext())
							.lastMsgTimestamp = Long
							.parseLong(resp.getTimestamp()) / 1000 + "";
					AppState.getInstance(view.getContext()).saveState();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// Only status 0 with a non-empty data array merges messages. The timestamp is saved even for
				// other statuses.
				if (resp.getStatus() >= 0) {
					if (resp.getStatus() == 0) {
						JSONArray data = json.optJSONArray("data");
						if (data != null && data.length() > 0) {
							ArrayList<KPMessage> msgs = null;
							for (int index = 0; index < data.length(); index++){
								JSONObject item = (JSONObject) data.get(index);
								if (item != null) {
									KPMessage msg = new KPMessage();
									msg.parseJson(item);
									if (msgs == null) {
										msgs = new ArrayList<KPMessage>();
									}
									msgs.add(msg);
								}
							}
							MessageStore.getInstance(view.getContext())
									.merge(msgs);
							MessageStore.getInstance(view.getContext()).save();
							// 重新加载本地信息
							view.loadLocalMessages();
						}

					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
