/*
 * Shows the logged-in user's service details in the user center and handles logout and D-pad focus
 * moves. onCreateView finds the views, onStart sets started and fills them, and refreshServiceInfo
 * reads the shared AuthHolder.authInfo, so it can be called again whenever that data changes but
 * does nothing before the views exist. Logout clears shared login and auth state, stored
 * preferences and the request cache, then sends the activity and the user pager back to the login
 * page and first tab.
 */
package app.user.info;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.db.CacheManager;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.xplay.server458.R;

import app.core.main.AppConfig;
import app.core.main.Constants;
import app.core.main.data.AuthHolder;
import app.core.main.data.LoginHolder;
import app.core.main.user.BaseFragment;
import app.core.main.user.UserPagerFragment;
import app.core.main.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.sopcast.android.SopCast;
import org.sopcast.android.beans.AuthInfo;

/*
用户中心下子Fragment，显示服务信息
 */
public class UserInfoFragment extends BaseFragment implements View.OnKeyListener, View.OnClickListener {

    public Button logoutButton;
    public TextView service, reseller, username, user_status, expire_time, expire_notice, phone, website;
    public RelativeLayout servie_period_panel;
    /**
     * Set only in onStart, after onCreateView has found the views; refreshServiceInfo returns
     * early while it is false.
     */
    public boolean started = false;

    /**
     * Does nothing when AppConfig.showLogoutButton is off; otherwise shows the button on success
     * and hides it on failure, each only when the visibility would change.
     */
    public void updateLogoutButton(boolean suc) {
        if (AppConfig.showLogoutButton && logoutButton != null && logoutButton.getVisibility() != View.VISIBLE && suc) {
            logoutButton.setVisibility(View.VISIBLE);
        }
        if (AppConfig.showLogoutButton && logoutButton != null && logoutButton.getVisibility() == View.VISIBLE && !suc) {
            logoutButton.setVisibility(View.GONE);
        }
    }

    public void refreshServiceInfo() {
        if (!this.started) {
            return;
        }

        if (AuthHolder.authInfo != null && AuthHolder.authInfo.service != null) {
            service.setText(AuthHolder.authInfo.service.name);
            reseller.setText(AuthHolder.authInfo.service.reseller);
            // Reset first so the red used for a disabled user does not linger after the status
            // changes.
            user_status.setTextColor(ContextCompat.getColor(getContext(), R.color.user_center_txt_color));

            if (AuthHolder.authInfo.user != null) {
                if (AuthHolder.authInfo.user.user_name != null)
                   username.setText(AuthHolder.authInfo.user.user_name.replace("@accounts.example", ""));
                username.setSelected(true);


                // Defaults to enabled; status -1 shows registered, 0 shows disabled in red, any
                // other value keeps enabled.
                String s = getResources().getString(R.string.user_status_enabled);

                if (AuthHolder.authInfo.user.user_status == -1) {
                    s = getResources().getString(R.string.user_status_registered);
                } else if (AuthHolder.authInfo.user.user_status == 0) {
                    s = getResources().getString(R.string.user_status_disabled);
                    user_status.setTextColor(Color.RED);
                }

                user_status.setText(s);

                // An EndTime of zero or less means no expiry, shown with the no-limit text.
                if (AuthHolder.authInfo.user.EndTime > 0) {

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    expire_time.setText(simpleDateFormat.format(AuthHolder.authInfo.user.EndTime));

                    long currentTimeStamp = System.currentTimeMillis() + AppUtils.timeOffset;
                    // Example: 77 hours left gives days 3 and hrs 5, so the day notice shows 3; 10
                    // hours left gives days 0 and the hour notice shows 10. Past EndTime, division
                    // truncates toward zero and both values go negative, so they are clamped to 0.
                    long hrs_diff = (AuthHolder.authInfo.user.EndTime - currentTimeStamp) / 3600 / 1000;
                    int days = (int)(hrs_diff / 24);
                    int hrs = (int)(hrs_diff % 24);
                    if (days < 0) {
                        days = 0;
                    }
                    if (hrs < 0) {
                        hrs = 0;
                    }

                    if (days == 0) {
                        expire_notice.setText(String.format(getString(R.string.service_expire_info_hours), hrs));
                    } else {
                        expire_notice.setText(String.format(getString(R.string.service_expire_info), days));
                    }
                } else {
                    expire_time.setText(getResources().getString(R.string.nolimit));
                }
            }
            // Type 1 replaces any expiry notice set above with the demo text, even when there is
            // no user object.
            if (AuthHolder.authInfo.service.type == 1) {
                expire_notice.setText(getResources().getString(R.string.demo_service));
            }
            phone.setText(AuthHolder.authInfo.service.telephone);
            website.setText(AuthHolder.authInfo.service.website);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout:
                // clear cached requests
                CacheManager.getInstance().clear();

                LoginHolder.loginInfo = null;
                AuthHolder.authInfo = null;
                AppUtils.removePref(Constants.KEY_USER_NAME);
                AppUtils.removePref(Constants.KEY_PASSWORD);
                AppUtils.removePref(Constants.KEY_AUTH_TOKEN);
                AppUtils.removePref(Constants.KEY_SERVICE_INFO);
                AppUtils.removePref(Constants.KEY_USER_INFO);

                AppUtils.resetData();

                // Assumes the host activity is that class; the cast throws otherwise.
                SopCast sopCast = (SopCast)getActivity();
                SopCast.handler.sendEmptyMessage(83);
                sopCast.mainViewPager.setCurrentItem(Constants.PAGE_LOGIN);


                // Resets the user pager: hides its logout button, returns to its first page and
                // clears and reloads the channel view.
                UserPagerFragment mainPager = sopCast.mainPagerRef.get();
                mainPager.userFragment.updateLogoutButton(false);
                mainPager.viewPager.setCurrentItem(0);
                mainPager.channelView.clearData();
                mainPager.channelView.reload();

                break;
            default:
                break;
        }
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.userviewpager_loginsuccess, null);
        logoutButton = view.findViewById(R.id.logout);
        logoutButton.setOnClickListener(this);
        logoutButton.setOnKeyListener(this);

        service = view.findViewById(R.id.service_name);
        reseller = view.findViewById(R.id.reseller);
        username = view.findViewById(R.id.username);
        user_status = view.findViewById(R.id.user_status);
        expire_time = view.findViewById(R.id.expire_time);
        expire_notice = view.findViewById(R.id.expire_notice);
        phone = view.findViewById(R.id.phone);
        website = view.findViewById(R.id.website);
        servie_period_panel = view.findViewById(R.id.servie_period_panel);

        if (!AppConfig.showServicePeriod) {
            servie_period_panel.setVisibility(View.GONE);
        }

        // With the logout button hidden, the service name becomes focusable and takes this key
        // listener, so D-pad keys still have a target on this page.
        if (!AppConfig.showLogoutButton) {
            logoutButton.setVisibility(View.GONE);
            service.setFocusable(true);
            service.setOnKeyListener(this);
        }

        return view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int id = v.getId();
        // Only the first down event of a press counts; repeats and up events go straight to
        // super.onKey.
        boolean down = (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN);
        if (down) {
            // Up and down on the logout button keep focus there, left moves focus to the
            // activity's user tab and checks it, and right is consumed so focus cannot move right.
            if (id == R.id.logout && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                logoutButton.requestFocus();
                logoutButton.setSelected(true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                SopCast activity = (SopCast) getActivity();
                activity.userTab.requestFocus();
                activity.userTab.setChecked(true);

                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
        }
        return super.onKey(v, keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set before the refresh so refreshServiceInfo does not return early.
        this.started = true;

        refreshServiceInfo();
    }

    /**
     * Decodes Base64 twice: the text from the first decode is itself Base64; both steps turn bytes
     * into a String with the platform default charset.
     */
    public static String decodeDoubleBase64(String input) {
        byte[] base64Bytes = Base64.decode(input, Base64.DEFAULT);
        String decodedData = new String(base64Bytes);
        byte[] reBase64Bytes = Base64.decode(decodedData, Base64.DEFAULT);
        return new String(reBase64Bytes);
    }
}
