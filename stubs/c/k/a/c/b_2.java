/* Stand-in for the outside screen-fit helper (obfuscated name kept): design pixels, on a 1920 wide design, to screen pixels. */
package c.k.a.c;

import android.content.res.Resources;
import android.view.View;

public class b_2 {
    public static int c(int designPx) {
        return Math.round(designPx * Resources.getSystem().getDisplayMetrics().widthPixels / 1920f);
    }

    public static void a(View view, int across, int down) {
        view.setPadding(c(across), c(down), c(across), c(down));
    }
}
