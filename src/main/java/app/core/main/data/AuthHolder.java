/*
 * Holds the signed-in account for the whole app; a null value makes the launcher open on its login
 * page.
 */
package app.core.main.data;

import org.sopcast.android.beans.AuthInfo;

public class AuthHolder {
    public static AuthInfo authInfo;
}
