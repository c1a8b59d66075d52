/*
 * On touch-down, tells the adapter's keyDownListener which key was pressed. It returns false so
 * the view still handles the touch itself, showing its pressed state and clicking on release.
 */
package app.keyboard.view;

import android.view.MotionEvent;
import android.view.View;

import c.c.a.a.a.i;

/*
按下时通知按键位置，不消费事件
 */
public class KeyTouchHandler implements View.OnTouchListener {
    public final KeyBoardAdapter owner;
    public final i holder;

    public KeyTouchHandler(KeyBoardAdapter owner, i holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN reports anything, so moves and releases never reach the listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN && null != owner.keyDownListener) {
            owner.keyDownListener.onKeyDown(v, holder.i() - owner.l());
        }
        return false;
    }
}
