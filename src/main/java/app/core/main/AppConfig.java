/*
 * Two global switches that decide whether the user page shows its logout button and its
 * service-period panel.
 */
package app.core.main;

public class AppConfig {
    public static boolean showLogoutButton = true;
    public static boolean showServicePeriod = true;
}
