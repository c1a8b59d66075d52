/* Stand-in for the outside list-adapter library (obfuscated name kept): the view holder of one row. */
package c.c.a.a.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class i {
    private final View view;
    private final int type, position;

    public i(View view, int type, int position) {
        this.view = view;
        this.type = type;
        this.position = position;
    }

    public View E() {
        return view;
    }

    public int h() {
        return type;
    }

    public int i() {
        return position;
    }

    public void a(int id, CharSequence text) {
        ((TextView) e(id)).setText(text);
    }

    public void c(int id, int resId) {
        e(id).setBackgroundResource(resId);
    }

    public void d(int id, int resId) {
        ((ImageView) e(id)).setImageResource(resId);
    }

    public View e(int id) {
        return view.findViewById(id);
    }
}
