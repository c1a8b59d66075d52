/*
 * Turns the touch stream of a delete key into a down notice, a long-press notice and a release
 * notice, reading and writing the owning adapter's timing fields and flags. A long press is caught
 * from two sides: a callback posted on down, and an elapsed-time check on later events; whichever
 * comes first sets longPressTriggered so the other stays quiet.
 */
package app.keyboard.view;

import android.view.MotionEvent;
import android.view.View;

import c.c.a.a.a.i;

import com.xplay.server458.R;

public class KeyTouchListener implements View.OnTouchListener {

    public final KeyBoardAdapter owner;
    public final i holder;
    public final int position;

    public KeyTouchListener(KeyBoardAdapter owner, i baseViewHolder, int position) {
        this.owner = owner;
        this.holder = baseViewHolder;
        this.position = position;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {


        // 记录事件时间
        KeyBoardAdapter.setUpTime(owner, event.getEventTime());

        switch (event.getAction()) {


            case MotionEvent.ACTION_DOWN:
                // 记录按下时间
                KeyBoardAdapter.setDownTime(owner, event.getDownTime());

                // 通知按下的位置
                if (null != owner.keyDownListener) {
                    owner.keyDownListener.onKeyDown(v, holder.i() - owner.l());
                }

                holder.c(v.getId(), R.color.greySelectedText);

                //认为按下0.5秒以上为长按
                KeyBoardAdapter.getHandler(owner).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        owner.longPressing = true;
                        owner.longPressTriggered = true;

                        if (null!= owner.keyPressListener)
                            owner.keyPressListener.onKeyPress(v, position, true);
                    }
                }, owner.longPressThreshold);

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the pending long-press callback; the handler is shared, so callbacks
                // posted for other keys are dropped too.
                KeyBoardAdapter.getHandler(owner).removeCallbacksAndMessages(null);

                //防止一直触发onKeyPress(view, index, true)
                if (owner.longPressing){
                    owner.longPressing = false;
                    owner.longPressTriggered = false;
                }

                holder.c(v.getId(),  R.color.white);

                //释放时通知按键抬起
                if (null != owner.keyPressListener)
                        owner.keyPressListener.onKeyPress(v, position, false);

                break;

            // Example: down at 1000 and a move at 1600 give 600 ms, over 500, so the long press is
            // reported here and the posted callback is removed so it cannot fire again.
            default:
                if (!owner.longPressing)
                    owner.longPressing = KeyBoardAdapter.checkLongPress(owner);

                if (owner.longPressing && !owner.longPressTriggered){
                    KeyBoardAdapter.getHandler(owner).removeCallbacksAndMessages(null);
                    owner.longPressTriggered = true;
                    if (null != owner.keyPressListener)
                        owner.keyPressListener.onKeyPress(v, position, true);
                }
                break;

        }

        // Returning true consumes every event, so the view's own touch handling, including click
        // detection, never runs for these keys.
        return true;

    }

}
