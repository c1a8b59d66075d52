/*
 * Launcher activity built entirely in code: page 0 of a pager is a login form typed on an
 * on-screen key grid, and page 1 is a tab bar over the user center fragment. KeyBoardAdapter
 * reports presses back through onKeyDown and onKeyPress, and those calls edit the input text.
 * onCreate also installs the shared preferences and a static main-thread handler that other code
 * can message to empty the input. Which page opens first depends on whether AuthHolder already
 * holds an account.
 */
package org.sopcast.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.xplay.server458.R;

import app.core.main.Constants;
import app.core.main.data.AuthHolder;
import app.core.main.keyboard.model.KeyItem;
import app.core.main.user.UserPagerFragment;
import app.core.main.util.AppUtils;
import app.keyboard.view.KeyBoardAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
启动页：第0页登录（屏幕键盘），第1页主页（标签栏 + 用户中心）
 */
public class SopCast extends Activity implements KeyBoardAdapter.KeyDownListener, KeyBoardAdapter.KeyPressListener {
    /**
     * Static so that other classes can post to it; message 83 empties the login input, and every
     * message is reported as handled.
     */
    public static Handler handler;
    public ViewPager mainViewPager;
    /**
     * The fragment manager owns the user center, and this weak reference only reaches it; the tab
     * listener reads its viewPager through it.
     */
    public WeakReference<UserPagerFragment> mainPagerRef;
    public RadioButton userTab;
    public TextView input;
    public KeyBoardAdapter keyboard;
    /**
     * This same list is handed to KeyBoardAdapter, so the indexes the adapter reports index this
     * list directly.
     */
    private final List<KeyItem> keys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before anything uses AppUtils.prefs.
        AppUtils.prefs = getSharedPreferences("sopcast", MODE_PRIVATE);
        handler = new Handler(getMainLooper(), msg -> {
            if (msg.what == 83) {
                input.setText("");
            }
            return true;
        });

        // 登录页：输入框与屏幕键盘
        LinearLayout login = new LinearLayout(this);
        login.setOrientation(LinearLayout.VERTICAL);
        input = new TextView(this);
        login.addView(input);
        // Layout: digits of type 0 fill indexes 0 to 9, letters of type 1 fill 10 to 35, then come
        // caps at 36 (type 5), space at 37 (type 9) and delete at 38 (type 4); with ten columns
        // that makes three full rows and a fourth row of nine.
        for (char c = '0'; c <= '9'; c++) {
            keys.add(new KeyItem(0, String.valueOf(c)));
        }
        for (char c = 'a'; c <= 'z'; c++) {
            keys.add(new KeyItem(1, String.valueOf(c)));
        }
        keys.add(new KeyItem(5, null));
        keys.add(new KeyItem(9, " "));
        keys.add(new KeyItem(4, null));
        GridView grid = new GridView(this);
        grid.setNumColumns(10);
        // The activity serves as both the key-down and the long-press listener; the click listener
        // is null, so clicks are reported nowhere.
        keyboard = new KeyBoardAdapter(this, keys, this, this, null);
        grid.setAdapter(keyboard);
        login.addView(grid);

        // 主页：标签栏与用户中心
        LinearLayout main = new LinearLayout(this);
        RadioGroup tabs = new RadioGroup(this);
        RadioButton channelTab = new RadioButton(this);
        channelTab.setText(R.string.tab_channels);
        tabs.addView(channelTab);
        userTab = new RadioButton(this);
        userTab.setText(R.string.tab_user);
        tabs.addView(userTab);
        // Checking the user tab shows page 1 of the user center, and any other tab shows page 0;
        // mainPagerRef is set later in onCreate.
        tabs.setOnCheckedChangeListener((group, id) ->
                mainPagerRef.get().viewPager.setCurrentItem(id == userTab.getId() ? 1 : 0));
        main.addView(tabs);
        FrameLayout pager = new FrameLayout(this);
        pager.setId(View.generateViewId());
        main.addView(pager);

        mainViewPager = new ViewPager(this);
        // Order matters: the login layout must be child 0 to match Constants.PAGE_LOGIN, and the
        // main page child 1.
        mainViewPager.addView(login);
        mainViewPager.addView(main);
        setContentView(mainViewPager);

        UserPagerFragment userPager = new UserPagerFragment();
        mainPagerRef = new WeakReference<>(userPager);
        // commit runs later on the main thread, so the user center's views do not exist yet when
        // onCreate returns.
        getFragmentManager().beginTransaction().add(pager.getId(), userPager).commit();
        // A stored account skips the login page: a non-null authInfo shows page 1, and null shows
        // PAGE_LOGIN.
        mainViewPager.setCurrentItem(AuthHolder.authInfo != null ? 1 : Constants.PAGE_LOGIN);
    }

    /**
     * Type 4 removes the last character, type 5 toggles caps and redraws the grid so that letters
     * change case, and every other type appends its text, upper-cased while caps is on. Tapping
     * indexes 1, 10, 37, 36, 11, 38 and 12 gives "1", "1a", "1a ", then caps on, "1a B", "1a " and
     * "1a C".
     */
    @Override
    public void onKeyDown(View v, int index) {
        KeyItem key = keys.get(index);
        CharSequence text = input.getText();
        switch (key.getItemType()) {
            case 4:
                // Delete on empty input does nothing.
                if (text.length() > 0) {
                    input.setText(text.subSequence(0, text.length() - 1));
                }
                break;
            case 5:
                keyboard.setCapsLock(!keyboard.capsLock);
                keyboard.notifyDataSetChanged();
                break;
            default:
                // Every key that is not type 4 or 5 must carry text, or this line throws.
                input.append(keyboard.capsLock ? key.getText().toUpperCase() : key.getText());
        }
    }

    /**
     * The adapter calls this with true when a long press begins and with false on release; only
     * the start clears the input, and the index is not checked.
     */
    @Override
    public void onKeyPress(View v, int index, boolean isPress) {
        // 长按删除键清空输入
        if (isPress) {
            input.setText("");
        }
    }
}
