/*
 * Opens MailBindFragment for a tapped mail entry. The entry's JSON is passed as the "json" extra,
 * and navigation starts from HomeActivity's current fragment.
 */
package cn.torvarex.wealths.mail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPMailList;

class MailItemClickListener implements AdapterView.OnItemClickListener {
	final MailListFragment owner;

	MailItemClickListener(MailListFragment owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// ListView positions count the header as 0, and getMail shifts by one to match. The header
		// and footer are added as non-selectable, so taps on them do not come here.
		KPMailList mail = this.owner.adapter.getMail(position);
		if (mail != null) {
			Intent intent = new Intent(this.owner.getActivity(),
					MailBindFragment.class);
			intent.putExtra("json", mail.json.toString());
			BaseFragment source = ((HomeActivity) this.owner.getActivity())
					.getCurrentFragment();
			if (source != null) {
				FragmentNavigator.startFragment(source, intent, 4);
			}
		}
	}
}
