/*
 * Robolectric tests for the user-info page on the user center's second page. They cover field text
 * and colors taken from AuthHolder, the AppConfig switches, everything logout must reset, remote
 * key navigation around the logout button, and the two string decoders. signIn resets the switches
 * and stores a fresh account before every test; start then builds the activity, which therefore
 * opens on its main page, and checks the user tab.
 */
package app.user.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.core.main.AppConfig;
import app.core.main.Constants;
import app.core.main.data.AuthHolder;
import app.core.main.data.LoginHolder;
import app.core.main.user.UserPagerFragment;
import app.core.main.util.AppUtils;

import com.lzy.okgo.db.CacheManager;
import com.xplay.server458.R;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sopcast.android.SopCast;
import org.sopcast.android.beans.AuthInfo;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {
    /**
     * One hour in milliseconds, the unit from which EndTime values and the expected notices are
     * built.
     */
    private static final long HOUR = 3600 * 1000L;
    private SopCast sopCast;
    private UserInfoFragment page;

    @Before
    public void signIn() {
        // AppConfig fields are static and outlive a test, so they are reset every time.
        AppConfig.showLogoutButton = true;
        AppConfig.showServicePeriod = true;
        // This is set before the activity starts so that SopCast opens on its main page rather
        // than the login page.
        AuthInfo auth = AuthHolder.authInfo = new AuthInfo();
        auth.service = new AuthInfo.Service();
        auth.service.name = "Gold";
        auth.service.reseller = "Shop";
        auth.service.telephone = "555";
        auth.service.website = "example.org";
        auth.user = new AuthInfo.User();
        auth.user.user_name = "ann@accounts.example";
        auth.user.user_status = 1;
        // Three days and half an hour ahead, so time passing during the test cannot drop the
        // notice below 3 days.
        auth.user.EndTime = System.currentTimeMillis() + 3 * 24 * HOUR + HOUR / 2;
    }

    private void start() {
        sopCast = Robolectric.setupActivity(SopCast.class);
        // Checking the user tab fires the tab listener, which moves the user center pager to page
        // 1.
        sopCast.userTab.setChecked(true);
        page = sopCast.mainPagerRef.get().userFragment;
    }

    private String text(int id) {
        // Reads text from the page's own view tree, so the id must belong to that page.
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void userTabShowsServiceInfo() {
        start();
        assertEquals(1, sopCast.mainPagerRef.get().viewPager.getDisplayedChild());
        assertEquals("Gold", text(R.id.service_name));
        assertEquals("Shop", text(R.id.reseller));
        // The page shows only the part of user_name before the @.
        assertEquals("ann", text(R.id.username));
        assertEquals("Enabled", text(R.id.user_status));
        // The expire date is formatted dd/MM/yyyy in the default locale, so the expected string is
        // built the same way.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(AuthHolder.authInfo.user.EndTime),
                text(R.id.expire_time));
        assertEquals("3 days left", text(R.id.expire_notice));
        assertEquals("555", text(R.id.phone));
        assertEquals("example.org", text(R.id.website));
        assertEquals(View.VISIBLE, page.logoutButton.getVisibility());
    }

    @Test
    public void statusPeriodAndDemoBranches() {
        start();
        AuthInfo.User user = AuthHolder.authInfo.user;
        user.user_status = -1;
        user.EndTime = System.currentTimeMillis() + 5 * HOUR + HOUR / 2;
        // refreshServiceInfo re-reads AuthHolder, so fields edited after start appear without a
        // restart.
        page.refreshServiceInfo();
        assertEquals("Registered", text(R.id.user_status));
        // Registered status keeps the normal text color.
        assertEquals(sopCast.getColor(R.color.user_center_txt_color), page.user_status.getCurrentTextColor());
        // With less than a day left, the notice switches to hours, and 5.5 hours shows as 5.
        assertEquals("5 hours left", text(R.id.expire_notice));

        user.user_status = 0;
        user.EndTime = 0;
        AuthHolder.authInfo.service.type = 1;
        // EndTime 0 shows "No limit", service type 1 replaces the time-left notice with the demo
        // text, and disabled status is drawn in red.
        page.refreshServiceInfo();
        assertEquals("Disabled", text(R.id.user_status));
        assertEquals(Color.RED, page.user_status.getCurrentTextColor());
        assertEquals("No limit", text(R.id.expire_time));
        assertEquals("Demo service", text(R.id.expire_notice));
    }

    @Test
    public void appConfigHidesPeriodAndLogout() {
        // These are set before start so the page is built with both switches off.
        AppConfig.showServicePeriod = false;
        AppConfig.showLogoutButton = false;
        start();
        assertEquals(View.GONE, page.servie_period_panel.getVisibility());
        assertEquals(View.GONE, page.logoutButton.getVisibility());
        // With the logout button hidden, the service view stays focusable.
        assertTrue(page.service.isFocusable());
    }

    @Test
    public void logoutClearsSessionAndShowsLoginPage() {
        start();
        // This fills every store that logout must empty: a cache entry, the login info, the clock
        // offset, all five preference keys and the typed login text.
        CacheManager.getInstance().put("answer", "cached");
        LoginHolder.loginInfo = "answer";
        AppUtils.timeOffset = 1000;
        for (String key : new String[] {Constants.KEY_USER_NAME, Constants.KEY_PASSWORD, Constants.KEY_AUTH_TOKEN,
                Constants.KEY_SERVICE_INFO, Constants.KEY_USER_INFO}) {
            // commit writes synchronously, so the values are present before logout runs.
            AppUtils.prefs.edit().putString(key, "v").commit();
        }
        sopCast.input.setText("typed");

        page.logoutButton.performClick();
        // Idling runs any work logout posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CacheManager.getInstance().isEmpty());
        assertNull(LoginHolder.loginInfo);
        assertNull(AuthHolder.authInfo);
        assertTrue(AppUtils.prefs.getAll().isEmpty());
        assertEquals(0, AppUtils.timeOffset);
        assertEquals("", sopCast.input.getText().toString());
        assertEquals(Constants.PAGE_LOGIN, sopCast.mainViewPager.getDisplayedChild());
        UserPagerFragment pager = sopCast.mainPagerRef.get();
        assertEquals(0, pager.viewPager.getDisplayedChild());
        // The count must equal one copy of the channel array, so logout has to clear the list
        // before reloading it.
        assertEquals(sopCast.getResources().getStringArray(R.array.channels).length, pager.channelView.getCount());
        assertEquals(View.GONE, page.logoutButton.getVisibility());
    }

    private boolean press(View v, int keyCode) {
        // Returns whether the view consumed the event; only ACTION_DOWN is sent.
        return v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void remoteKeysOnLogout() {
        start();
        // Focus starts on the user center's channel list.
        sopCast.mainPagerRef.get().channelView.requestFocus();
        // UP on the logout button is consumed, and focus ends up on the button.
        assertTrue(press(page.logoutButton, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(page.logoutButton.isFocused());
        // RIGHT is consumed too, while an ordinary letter key is not.
        assertTrue(press(page.logoutButton, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertFalse(press(page.logoutButton, KeyEvent.KEYCODE_A));

        ((RadioGroup) sopCast.userTab.getParent()).check(((RadioGroup) sopCast.userTab.getParent()).getChildAt(0).getId());
        // After the first tab is selected, LEFT from the logout button is consumed, checks the
        // user tab again and moves focus onto it.
        assertTrue(press(page.logoutButton, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(sopCast.userTab.isChecked());
        assertTrue(sopCast.userTab.isFocused());
    }

    @Test
    public void decoders() throws Exception {
        // Encrypts with the decryptor's own AES CBC key and IV, then hex-encodes the result, to
        // build a round-trip input.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AesDecryptor.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AesDecryptor.AES_IV.getBytes(StandardCharsets.UTF_8)));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal("secret text".getBytes(StandardCharsets.UTF_8))) {
            // Two lower-case hex digits per byte.
            hex.append(String.format("%02x", b));
        }
        assertEquals("secret text", AesDecryptor.decryptHex(hex.toString()));
        // null, an odd-length string and a non-hex first byte each give null instead of throwing.
        assertNull(AesDecryptor.decryptHex(null));
        assertNull(AesDecryptor.decryptHex("a"));
        assertNull(AesDecryptor.decryptHex("zz" + hex.substring(2)));

        String once = Base64.encodeToString("secret text".getBytes(), Base64.DEFAULT);
        // The input is Base64 of Base64 text, and both rounds use DEFAULT flags.
        assertEquals("secret text", UserInfoFragment.decodeDoubleBase64(Base64.encodeToString(once.getBytes(), Base64.DEFAULT)));
    }
}
