/*
 * Robolectric tests for the launcher: the start page follows AuthHolder, and taps on the on-screen
 * keyboard type into the login input, including caps lock, delete and the long-press clear.
 */
package org.sopcast.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.core.main.Constants;
import app.core.main.data.AuthHolder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sopcast.android.beans.AuthInfo;

@RunWith(RobolectricTestRunner.class)
public class SopCastTest {

    @Test
    public void starts() {
        // AuthHolder is static, so each test sets it before building the activity.
        AuthHolder.authInfo = null;
        assertEquals(Constants.PAGE_LOGIN, Robolectric.setupActivity(SopCast.class).mainViewPager.getDisplayedChild());
        AuthHolder.authInfo = new AuthInfo();
        // Any non-null account, even an empty one, opens page 1.
        assertEquals(1, Robolectric.setupActivity(SopCast.class).mainViewPager.getDisplayedChild());
    }

    static void touch(View key, int action) {
        // Uses the current uptime so that the long-press timer started by this down event can fire
        // after idling.
        key.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    @Test
    public void typesOnLoginPage() {
        AuthHolder.authInfo = null;
        SopCast sopCast = Robolectric.setupActivity(SopCast.class);
        // Child 1 of the login layout is the key grid, and key views are built against it.
        ViewGroup grid = (ViewGroup) ((ViewGroup) sopCast.mainViewPager.getChildAt(Constants.PAGE_LOGIN)).getChildAt(1);
        // keys: 0-9, a-z, caps (36), space (37), delete (38)
        for (int index : new int[] {1, 10, 37, 36, 11, 38, 12}) {
            // Each tap is a down followed by an up, and it types through onKeyDown: "1", "1a", "1a
            // ", then caps, "1a B", delete gives "1a ", and finally "1a C".
            View key = sopCast.keyboard.getView(index, null, grid);
            touch(key, MotionEvent.ACTION_DOWN);
            touch(key, MotionEvent.ACTION_UP);
        }
        assertEquals("1a C", sopCast.input.getText().toString());

        View delete = sopCast.keyboard.getView(38, null, grid);
        touch(delete, MotionEvent.ACTION_DOWN);
        // Holding delete for 500 ms starts a long press, and that clears the whole input.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("", sopCast.input.getText().toString());
        touch(delete, MotionEvent.ACTION_UP);
    }
}
