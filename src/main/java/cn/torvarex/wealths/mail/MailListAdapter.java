/*
 * Feeds KPMailList entries to the mail ListView and renders each entry as a ResourceListItem.
 * setMails replaces or appends entries and then refreshes the list.
 */
package cn.torvarex.wealths.mail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.home.ResourceListItem;
import cn.torvarex.modal.KPMailList;

import java.util.ArrayList;

public class MailListAdapter extends BaseAdapter {
	private ArrayList mails;
	private Context context;

	public MailListAdapter(Context context) {
		this.context = context;
	}

	public KPMailList getMail(int index) {
		KPMailList item = null;
		if (this.mails != null) {
			// Takes a ListView position that includes the header row, so position 1 maps to mails
			// index 0.
			index = index - 1;
			item = (KPMailList) this.mails.get(index);
		}
		return item;
	}

	public void setMails(ArrayList mails, boolean merge) {
		if (this.mails == null) {
			this.mails = new ArrayList();
		}
		// With merge false, the old entries are dropped first, so a null list leaves the adapter
		// empty.
		if (!merge) {
			this.mails.clear();
		}
		if (mails != null) {
			for (int i = 0; i < mails.size(); i++) {
				this.mails.add((KPMailList) mails.get(i));
			}
		}
		notifyDataSetChanged();
	}

	public int getCount() {
		if (mails != null) {
			return mails.size();
		}
		return 0;
	}

	public Object getItem(int index) {
		return getMail(index);
	}

	public long getItemId(int index) {
		return index;
	}

	/**
	 * Here index is the adapter's own index, with no header offset. A recycled row is reused and
	 * refilled.
	 */
	public View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new ResourceListItem(context);
		}
		KPMailList mail = (KPMailList) mails.get(index);
		if (mail != null) {
			((ResourceListItem) convertView).setCreditMailItem(mail);
			// The divider line is hidden only on the last entry, for example index 2 when there
			// are 3 mails.
			if (index == getCount() - 1) {
				((ResourceListItem) convertView).setLineShow(false);
			} else {
				((ResourceListItem) convertView).setLineShow(true);
			}
		}
		return convertView;
	}
}
