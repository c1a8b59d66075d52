/* Stand-in for the Android support library's ViewPager: its child views are its pages. */
package android.support.v4.view;

import android.content.Context;
import android.widget.ViewAnimator;

public class ViewPager extends ViewAnimator {
    public ViewPager(Context context) {
        super(context);
    }

    /**
     * In this stub the child views are the pages, and this call shows one directly; the support
     * library's ViewPager takes its pages from a PagerAdapter and ignores setCurrentItem while it
     * has none.
     */
    public void setCurrentItem(int item) {
        setDisplayedChild(item);
    }
}
