/*
 * Forwards a key's click to the owning adapter's keyClickListener, which is read at click time,
 * and does nothing while that listener is null.
 */
package app.keyboard.view;

import android.view.View;

import c.c.a.a.a.i;

public class KeyClickHandler implements View.OnClickListener {
    public final KeyBoardAdapter owner;

    public KeyClickHandler(KeyBoardAdapter owner, i holder) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.keyClickListener) {
            owner.keyClickListener.onKeyClick(v);
        }
    }
}
