/*
 * Base for the app's fragments, holding a BehaviorSubject of lifecycle events that replays the
 * latest event to new subscribers, plus a key hook that consumes nothing by default.
 */
package app.core.main.user;

import android.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;

public class BaseFragment extends Fragment {
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
