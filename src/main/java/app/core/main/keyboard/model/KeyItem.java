/*
 * Immutable key model for the on-screen keyboard: a type code, exposed through the list adapter's
 * item-type interface, and the key's text, which is null for icon keys.
 */
package app.core.main.keyboard.model;

import c.c.a.a.a.b;

/*
键盘按键：类型与文字
 */
public class KeyItem implements b {
    private final int type;
    private final String text;

    public KeyItem(int type, String text) {
        this.type = type;
        this.text = text;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
