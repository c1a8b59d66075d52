/*
 * The account data kept in AuthHolder: service details shown on the user page, plus the user's
 * name, status and end time.
 */
package org.sopcast.android.beans;

public class AuthInfo {
    public Service service;
    public User user;

    public static class Service {
        public String name, reseller, telephone, website;
        public int type; // 1 = demo
    }

    public static class User {
        public String user_name;
        public int user_status; // -1 registered, 0 disabled, else enabled
        public long EndTime;    // ms since 1970, 0 = no limit
    }
}
