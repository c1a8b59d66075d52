/*
 * Global login state of any type; logout sets it back to null.
 */
package app.core.main.data;

public class LoginHolder {
    public static Object loginInfo;
}
