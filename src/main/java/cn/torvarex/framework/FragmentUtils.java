/*
 * Static helpers that start activities and fragments with a chosen transition style. Most fragment
 * helpers hand an Intent to BaseFragment.startFragment or addFragment, either on a given fragment
 * or on the BaseFragment found in an activity's R.id.homecontainer, and do nothing when that
 * fragment is null. One helper adds or replaces a fragment in that container directly.
 * startFragmentAnimation maps a numeric type to enter and exit animations on a transaction.
 */
package cn.torvarex.framework;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;

import cn.albezo.kopak.R;

//用于启动新的activity或者fragment,或是使用fragmentManager的各种工具方法
public class FragmentUtils {
	public static final void startActivity(Activity act, Intent pIntent,
			int style) {
		if (act != null) {
			// When the activity is embedded in a parent activity, the parent starts the Intent and
			// runs the transition.
			Activity parent = act.getParent() != null ? act.getParent() : act;

			if (pIntent != null) {
				parent.startActivity(pIntent);
			}

			// The transition override comes after startActivity so that it applies to that launch.
			// Style 1 picks the platform slide animations; any other value keeps the default
			// transition, and so does a null Intent.
			switch (style) {
			case 1:
				parent.overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
				break;
			}

		}
	}
	
	public static void startFragmentForResult(BaseFragment fragment, Intent aIntent,
			int style) {
		if (fragment != null) {
			fragment.startFragment(aIntent, style, true);
		}
	}
	
	public static void addFragment(BaseFragment fragment, Intent aIntent,
			int style) {
		if (fragment != null) {
			fragment.addFragment(aIntent, style, true , null);
		}
	}
	public static void startFragment(BaseFragment fragment, Intent aIntent,
			int style) {
		if (fragment != null) {
			fragment.startFragment(aIntent, style, true, null);
		}
	}
	public static void startFragment(BaseFragment fragment, Intent aIntent,
			int style, String tag) {
		if (fragment != null) {
			fragment.startFragment(aIntent, style, true, tag);
		}
	}
	public static void startFragment(Activity act, Intent aIntent,
			int style , boolean backable) {
		// The cast throws ClassCastException if the fragment in the container is not a
		// BaseFragment; an empty container gives null and nothing starts.
		BaseFragment tmp = ((BaseFragment) act.getFragmentManager().findFragmentById(
				R.id.homecontainer));
		if(tmp != null){
			tmp.startFragment(aIntent, style, backable);
		}
	}
	
	
	public static void startFragment(Activity act, Intent aIntent,
			int style , boolean backable ,String tag) {
		BaseFragment tmp = ((BaseFragment) act.getFragmentManager().findFragmentById(
				R.id.homecontainer));
		if(tmp != null){
			tmp.startFragment(aIntent, style, backable , tag);
		}
		
	}
	public static void startFragment(BaseFragment fragment, Intent aIntent) {
		startFragment(fragment, aIntent, 1);
	}
	
	public static void startFragment(BaseFragment fragment, Intent aIntent,boolean backstackable) {
		if (fragment != null) {
			fragment.startFragment(aIntent,1,backstackable);
		}
	}

	public static void startFragment(Activity act, BaseFragment frag ,boolean backstackable) {
		if(act != null){
			FragmentManager fm = act.getFragmentManager();
			if(fm != null){
				FragmentTransaction ft = fm.beginTransaction();
				// true adds the new fragment over the ones already in the container, while false
				// replaces whatever the container holds.
				if(backstackable)
					ft.add(R.id.homecontainer, frag);
				else
					ft.replace(R.id.homecontainer, frag);
				ft.commit();
			}
		}
	}
	
	public static final void startFragmentAnimation(FragmentTransaction transaction, int type, boolean animationed) {
		if (transaction != null && animationed) {
			// Only types 3 to 6 set animations. Types 4 and 6 also set the pop animations used
			// when going back, while 3 and 5 set only enter and exit.
			switch (type) {
			case 3:
				transaction.setCustomAnimations(R.anim.slide_in_left,
						R.anim.slide_in_right);
				break;
			case 4:
				transaction.setCustomAnimations(R.animator.stack_right_in, R.animator.stack_left_out, 
						R.animator.stack_left_in, R.animator.stack_right_out);
				break;
			case 5:
				transaction.setCustomAnimations(R.anim.slide_in_up,
						R.anim.fade_out_ex);
				break;
			case 6:
				transaction.setCustomAnimations(R.animator.accordion_right_in, R.animator.accordion_left_out,
						R.animator.accordion_left_in, R.animator.accordion_right_out);
				break;
			}
		}
	}

}
