/*
 * Binds a list of KeyItem entries to keyboard keys, filling each key's tv_kb view with text or an
 * icon chosen by its type code and attaching touch, key and click handlers. The caps lock and mode
 * flags are plain state read only inside a(), so a change shows only after keys are bound again.
 * Press timing is shared with the touch listeners: they store downTime and upTime through the
 * static helpers, isLongPressed compares the gap to longPressThreshold, and one Handler carries
 * the delayed long-press callbacks for every key.
 */
package app.keyboard.view;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.core.main.keyboard.model.KeyItem;
import app.core.main.keyboard.util.KeyboardTextUtils;

import c.c.a.a.a.d_2;
import c.c.a.a.a.i;

import com.xplay.server458.R;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class KeyBoardAdapter extends d_2<KeyItem, i> {
    public boolean capsLock = false;
    public boolean numberMode = false;       // 数字键盘
    public boolean alphabetMode = false;    // 字母键盘
    public boolean symbolMode = false;      // 符号键盘

    // 按键事件监听
    public KeyDownListener keyDownListener;
    public KeyPressListener keyPressListener;
    public KeyClickListener keyClickListener;
    public long upTime, downTime;    // 用于判断按压时长

    /**
     * Serves both as the delay of the long-press callback posted on touch down and as the minimum
     * gap tested in isLongPressed, so changing it moves both tests together.
     */
    public long longPressThreshold = 500; // 长按阈值，单位ms


    /**
     * Both flags are set together when a long press is reported, and the touch listener checks
     * longPressTriggered so onKeyPress(..., true) goes out once per press.
     */
    public boolean longPressing = false;//是否在长按
    public boolean longPressTriggered = false;//是否被长按触发过
    /**
     * The no-argument Handler uses the looper of the thread that builds the adapter, so long-press
     * callbacks run there; all keys share it.
     */
    public Handler handler = new Handler();

    public static final String TAG = "KeyBoardAdapter";
    public ScheduledExecutorService scheduler;


    public KeyBoardAdapter(
            Context context, List<KeyItem> data,
            KeyDownListener keyDownListener,
            KeyPressListener keyPressListener,
            KeyClickListener keyClickListener) {

        super(data);

        // 保存按键事件监听
        this.keyDownListener = keyDownListener;
        this.keyPressListener = keyPressListener;
        this.keyClickListener = keyClickListener;

        // 按键类型对应的布局
        e(0, R.layout.item_keyboard_num);
        e(9, R.layout.item_keyboard_img_num);
        e(7, R.layout.item_keyboard_alphabet_a);
        e(8, R.layout.item_keyboard_char_big);
        // Codes 6 and 1 share a layout, as do 7 and 2, 9 and 3, and 5 and 4, yet the switch in a()
        // fills each code of a pair differently.
        e(6, R.layout.item_keyboard_alphabet_normal);
        e(1, R.layout.item_keyboard_alphabet_normal);
        e(2, R.layout.item_keyboard_alphabet_a);
        e(5, R.layout.item_keyboard_img_alphabet);
        e(3, R.layout.item_keyboard_img_num);
        e(4, R.layout.item_keyboard_img_alphabet);

    }

    public static Context getOwnerContext(KeyBoardAdapter adapter) {
        return adapter.E;
    }

    public static long setDownTime(KeyBoardAdapter adapter, long time) {
        adapter.downTime = time;
        return time;
    }

    public static long setUpTime(KeyBoardAdapter adapter, long time) {
        adapter.upTime = time;
        return time;
    }

    public static boolean checkLongPress(KeyBoardAdapter adapter) {
        return adapter.isLongPressed();
    }

    public static Handler getHandler(KeyBoardAdapter adapter) {
        return adapter.handler;
    }

    /**
     * 底部功能键：大小写转换
     */
    public void setCapsLock(boolean is) {
        // Only stores the flag; a() reads it for the type 5 icon and for letter case in the
        // default branch.
        capsLock = is;
    }

    /**
     * 底部功能键：切换到数字键盘
     */
    public void enableNumberMode() {
        // Each enable method sets its own flag and clears the other two, so at most one mode is
        // on; before any call all three are false.
        numberMode = true;
        symbolMode = false;
        alphabetMode = false;
    }

    /**
     * 底部功能键：切换到字母键盘
     */
    public void enableAlphabetMode() {
        alphabetMode = true;
        numberMode = false;
        symbolMode = false;
    }

    /**
     * 底部功能键：切换到字符
     */
    public void enableSymbolMode() {
        symbolMode = true;
        numberMode = false;
        alphabetMode = false;
    }

    @Override
    public void a(i holder, KeyItem item) {
        c.k.a.c.b_2.a(holder.E(), 3, 2);
        // 删除键在下方换成 KeyTouchListener
        bindTouchListener(holder);

        // Codes 1 and 2, and any code not listed, fall through to the default branch.
        switch (holder.h()) {
            case 0:
                // 数字 text
                holder.a(R.id.tv_kb, item.getText());
                ((TextView) holder.E()).setTextSize(TypedValue.COMPLEX_UNIT_PX, c.k.a.c.b_2.c(40));

                break;

            case 6:
            case 7:
            case 8:
                holder.a(R.id.tv_kb,item.getText());
                break;

            case 3:
                // 删除键
                holder.d(R.id.tv_kb, R.drawable.iv_common_kb_delete_smaller);
                // The position passed is the same index expression KeyTouchListener uses for
                // onKeyDown, fixed at bind time for its onKeyPress calls.
                bindKeyTouch(holder, holder.e(R.id.tv_kb), holder.i() - l());
                break;
            case 5:
                // 大小写切换键
                if (!capsLock) {
                    holder.d(R.id.tv_kb, R.drawable.iv_commom_kb_lowercase);
                    holder.c(R.id.tv_kb, R.drawable.selector_keyboard_key_alphabet);
                } else {
                    holder.d(R.id.tv_kb, R.drawable.iv_commom_kb_capital);
                    holder.c(R.id.tv_kb, R.drawable.shape_keyboard_alphabet_selected);
                }

                break;
            case 9:
                // 空格键
                holder.d(R.id.tv_kb, R.drawable.iv_commom_kb_space);
                break;

            case 4:
                // 删除键
                holder.d(R.id.tv_kb, R.drawable.iv_common_kb_delete_small);
                bindKeyTouch(holder, holder.e(R.id.tv_kb), holder.i() - l());
                break;

            // Only non-empty text that passes isAlphabetChar is written, lowercased or uppercased
            // by caps lock; any other text is not set here, so the view keeps its earlier content.
            default:
                if (!capsLock){
                    // 大小写锁关闭时显示小写字母
                    if (!KeyboardTextUtils.isEmpty(item.getText()) && isAlphabetChar(item.getText())) {
                        holder.a(R.id.tv_kb, item.getText().toLowerCase());
                    }
                }
                else  if (!KeyboardTextUtils.isEmpty(item.getText()) && isAlphabetChar(item.getText())) {
                    holder.a(R.id.tv_kb, item.getText().toUpperCase());
                }
        }

        // 设置键盘监听
        bindKeyListener(holder);
        bindClickListener(holder);

    }


    /**
     * True when the lowercased text occurs anywhere in the alphabet string: "Q" and "cde" pass,
     * "1" and "a b" fail.
     */
    private boolean isAlphabetChar(String word){

        return "abcdefghijklmnopqrstuvwxyz".contains(word.toLowerCase());

    }

    private void bindKeyListener(i holder) {
        holder.e(R.id.tv_kb).setOnKeyListener(new KeyEventHandler(
                this, holder
        ));
    }

    private void bindClickListener(i holder){
        holder.e(R.id.tv_kb).setOnClickListener(new KeyClickHandler(
                this, holder));
    }

    private void bindTouchListener(i holder) {
        holder.e(R.id.tv_kb).setOnTouchListener(new KeyTouchHandler(
                this, holder
        ));
    }


    private void bindKeyTouch(i holder, View view, int position) {
        view.setOnTouchListener(new KeyTouchListener(
                this, holder, position
        ));
    }

    /**
     * Example: downTime 1000 and upTime 1600 give 600, which meets the 500 threshold, so true;
     * upTime is updated on every touch event.
     */
    private boolean isLongPressed() {
        // 判断按压时长是否达到阈值，用于判断是否为长按。
        return upTime - downTime >= longPressThreshold;
    }


    /**
     * 键盘按键长按/按压事件监听
     */
    public static interface KeyPressListener {
        void onKeyPress(View v, int index, boolean isPress);
    }

    /**
     * 键盘按下事件监听
     */
    public interface KeyDownListener {
        void onKeyDown(View v, int index);
    }

    /**
     * 键盘点击事件监听
     */
    public interface KeyClickListener {
        void onKeyClick(View v);
    }

}
