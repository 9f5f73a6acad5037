/*
 * Offers a back press to the visible fragments of a support FragmentActivity, depth first: each
 * fragment's children get it before the fragment itself, and the first handler that returns true
 * ends the walk.
 */
package lib.navigation.core.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.ixratia.app.base.fragment.BackPressHandler;

import java.util.List;

/** 把返回键依次交给当前可见的 Fragment（先子后父）处理. */
public final class BackPressHelper {

    private BackPressHelper() { }

    /** @return true 表示某个可见的 BackPressHandler 已处理返回键 */
    public static boolean handleBackPress(Activity activity) {
        // A plain Activity has no support fragment manager, so the press is left to the caller.
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        return handleBackPress(((FragmentActivity) activity).getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            // getFragments can hold null entries; fragments that are hidden or whose user-visible
            // hint is off are passed over together with their children.
            if (fragment == null || !fragment.isVisible() || !fragment.getUserVisibleHint()) {
                continue;
            }
            if (handleBackPress(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof BackPressHandler && ((BackPressHandler) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
