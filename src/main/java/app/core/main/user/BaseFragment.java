package app.core.main.user;

import android.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

public class BaseFragment extends Fragment {
    public final d.a.i.a<c.i.a.d_2> lifecycleSubject = new d.a.i.a<>();

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
