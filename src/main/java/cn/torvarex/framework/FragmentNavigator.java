/*
 * Static helpers for swapping BaseFragments in the activity's content container. Both
 * startFragment overloads delegate to the source fragment's own startFragment with history saving
 * on. They differ only in the back-stack name, and a null source fragment is ignored.
 * setTransitionAnim picks animations from a transition code. showFragment adds or replaces a
 * fragment without a back-stack entry.
 */
package cn.torvarex.framework;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;

import cn.torvarex.R;

public class FragmentNavigator {

    public static void startFragment(BaseFragment fragment, Intent intent, int transitionType) {
        if (fragment != null) {
            fragment.startFragment(intent, transitionType, true, null);
        }
    }

    public static void startFragment(BaseFragment fragment, Intent intent, int transitionType, String name) {
        if (fragment != null) {
            fragment.startFragment(intent, transitionType, true, name);
        }
    }

    /**
     * Code 3 uses the left-slide pair in both directions. Code 4 enters with the right-slide pair
     * and pops with the left-slide pair. Codes 5 and 6 pass resource ids written as numeric
     * literals. Any other code, or autoAnimate false, leaves the transaction's animations unset.
     */
    public static final void setTransitionAnim(FragmentTransaction transaction, int transitionType, boolean autoAnimate) {
        if (transaction != null) {
            if (autoAnimate) {
                switch (transitionType) {
                    case 3:
                        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_left_out);
                        break;
                    case 4:
                        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_left_in, R.anim.slide_left_out);
                        break;
                    case 5:
                        // The two-argument form sets only enter and exit, so popping this entry
                        // has no custom animation.
                        transaction.setCustomAnimations(2130968595, 2130968583);
                        break;
                    case 6:
                        transaction.setCustomAnimations(2131034114, 2131034113, 2131034112, 2131034115);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * isAdded true places the fragment over the current content; false removes what is there
     * first. A null activity or manager does nothing.
     */
    public static void showFragment(Activity activity, BaseFragment fragment, boolean isAdded) {
        if (activity != null) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (isAdded) {
                    transaction.add(R.id.content, fragment);
                } else {
                    transaction.replace(R.id.content, fragment);
                }
                transaction.commit();
            }
        }
    }
}
