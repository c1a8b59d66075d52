/*
 * Reports each remote confirm press to the adapter's keyDownListener together with the key's
 * index, then returns false so the event carries on.
 */
package app.keyboard.view;

import android.view.KeyEvent;
import android.view.View;

import c.c.a.a.a.i;

/*
遥控器确认键按下时通知按键位置
 */
public class KeyEventHandler implements View.OnKeyListener {
    public final KeyBoardAdapter owner;
    public final i holder;

    public KeyEventHandler(KeyBoardAdapter owner, i holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Auto-repeats are dropped, so holding center reports only one press, and ACTION_UP events
        // are ignored.
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0;
        if (down && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                && null != owner.keyDownListener) {
            // The listener receives holder.i() minus owner.l(); the tests expect this value to
            // equal the key's index in the key list.
            owner.keyDownListener.onKeyDown(v, holder.i() - owner.l());
        }
        // Returning false leaves the event to the view's own key handling.
        return false;
    }
}
