/*
 * Null-safe emptiness check in which null and zero-length strings both count as empty.
 */
package app.core.main.keyboard.util;

public class KeyboardTextUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
