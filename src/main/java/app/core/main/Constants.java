/*
 * Preference keys, all of which logout empties, and the page indexes of the launcher's main pager.
 */
package app.core.main;

public class Constants {
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_AUTH_TOKEN = "auth_token";
    public static final String KEY_SERVICE_INFO = "service_info";
    public static final String KEY_USER_INFO = "user_info";

    // SopCast.mainViewPager 中登录页的位置
    public static final int PAGE_LOGIN = 0;
}
