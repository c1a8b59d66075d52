/*
 * Robolectric tests for KeyBoardAdapter, each building key views through getView with a fresh
 * parent. They check how key type and caps lock choose text, text size and images; that touch-down
 * and remote center report the key index while clicks still pass through; and that delete keys
 * report the start and end of a long press and change background while held. Every listener call
 * is recorded as a string in events, so the tests can compare order.
 */
package app.keyboard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.main.keyboard.model.KeyItem;

import com.xplay.server458.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sopcast.android.SopCast;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardAdapterTest {
    /**
     * Each listener appends a line such as "down 1" or "press 3 true", so a test compares the
     * whole sequence at once.
     */
    private final List<String> events = new ArrayList<>();
    private KeyBoardAdapter adapter;
    private FrameLayout parent;

    @Before
    public void setUp() {
        // The activity only supplies a context; this adapter is separate from the activity's own
        // keyboard.
        SopCast activity = Robolectric.setupActivity(SopCast.class);
        parent = new FrameLayout(activity);
        // Six keys, one of each kind: a digit, the letter Q, caps (5), delete keys of type 3 and
        // type 4, and space (9).
        adapter = new KeyBoardAdapter(activity, Arrays.asList(new KeyItem(0, "7"), new KeyItem(1, "Q"),
                new KeyItem(5, null), new KeyItem(3, null), new KeyItem(4, null), new KeyItem(9, " ")),
                (v, index) -> events.add("down " + index),
                (v, index, isPress) -> events.add("press " + index + " " + isPress),
                v -> events.add("click"));
    }

    private View key(int index) {
        // No view is passed for reuse, so each call yields a newly bound key view.
        return adapter.getView(index, null, parent);
    }

    private static int image(View key) {
        // Returns the resource id that the key image's drawable was loaded from, read through the
        // Robolectric shadow.
        return shadowOf(((ImageView) key).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void displaysKeysByTypeAndCapsLock() {
        TextView number = (TextView) key(0);
        assertEquals("7", number.getText().toString());
        // Text size is a float, hence the 0.01 tolerance.
        assertEquals(c.k.a.c.b_2.c(40), number.getTextSize(), 0.01);
        // The key is given as Q but shows lower case while caps lock is off.
        assertEquals("q", ((TextView) key(1)).getText().toString());
        // With caps off, the caps key shows the lowercase icon on the normal alphabet background.
        assertEquals(R.drawable.iv_commom_kb_lowercase, image(key(2)));
        assertEquals(R.drawable.selector_keyboard_key_alphabet, shadowOf(key(2).getBackground()).getCreatedFromResId());
        // The two delete types use different icon sizes.
        assertEquals(R.drawable.iv_common_kb_delete_smaller, image(key(3)));
        assertEquals(R.drawable.iv_common_kb_delete_small, image(key(4)));
        assertEquals(R.drawable.iv_commom_kb_space, image(key(5)));

        // key() builds new views, so setCapsLock alone changes what they draw, with no notify
        // needed.
        adapter.setCapsLock(true);
        assertEquals("Q", ((TextView) key(1)).getText().toString());
        assertEquals(R.drawable.iv_commom_kb_capital, image(key(2)));
        assertEquals(R.drawable.shape_keyboard_alphabet_selected, shadowOf(key(2).getBackground()).getCreatedFromResId());
    }

    @Test
    public void touchDownTellsIndexAndClickGoesOn() {
        View q = key(1);
        // A raw ACTION_DOWN reaches the touch listener first; that listener returns false, so the
        // view still takes the press.
        q.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(q.isPressed());
        q.performClick();
        // One "down" comes before one "click", and there is no "press" because Q is not a delete
        // key.
        assertEquals(Arrays.asList("down 1", "click"), events);
    }

    @Test
    public void deleteKeysReportLongPressAndRelease() {
        // Both delete types must behave the same way.
        for (int index : new int[] {3, 4}) {
            events.clear();
            View delete = key(index);
            delete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            // While held, the key's background is the grey selected color.
            assertEquals(parent.getContext().getColor(R.color.greySelectedText), ((ColorDrawable) delete.getBackground()).getColor());
            // Advancing the main looper by 500 ms must be enough for the long-press callback to
            // fire with true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Releasing reports the end of the long press as false and turns the background white
            // again.
            delete.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 0, 0, 0));
            assertEquals(Arrays.asList("down " + index, "press " + index + " true", "press " + index + " false"), events);
            assertEquals(parent.getContext().getColor(R.color.white), ((ColorDrawable) delete.getBackground()).getColor());
        }
    }

    @Test
    public void remoteCenterTellsIndex() {
        View q = key(1);
        // The first center press reports index 1, LEFT is not a confirm key, and repeat count 1
        // marks an auto-repeat that is dropped, so only one event is recorded.
        q.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        q.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        q.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1));
        assertEquals(Arrays.asList("down 1"), events);
    }
}
