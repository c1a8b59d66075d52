/*
 * Builds the user center as a pager with two pages: the channel list, then a container that hosts
 * the user-info fragment. The launcher's tab bar switches between them through the public
 * viewPager field, and tests reach channelView and userFragment the same way. Both pages exist as
 * soon as onCreateView returns, but the user-info fragment's own views appear only after the child
 * transaction has run.
 */
package app.core.main.user;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.user.info.UserInfoFragment;

/*
用户中心：第0页频道列表，第1页服务信息
 */
public class UserPagerFragment extends BaseFragment {
    public ViewPager viewPager;
    public ChannelView channelView;
    public UserInfoFragment userFragment = new UserInfoFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(getContext());
        channelView = new ChannelView(getContext());
        viewPager.addView(channelView);
        FrameLayout userPage = new FrameLayout(getContext());
        // The child fragment transaction finds its container by id, so the page needs a generated
        // one; commit is asynchronous, so userFragment has no view yet when this method returns.
        userPage.setId(View.generateViewId());
        viewPager.addView(userPage);
        getChildFragmentManager().beginTransaction().add(userPage.getId(), userFragment).commit();
        return viewPager;
    }
}
