/*
 * Hosts the navigation drawer's menu and header as a retained Mosby view-state fragment whose
 * presenter comes from DrawerComponent. onCreateView injects the component, then binds the
 * fragment with ButterKnife, then binds a NavViewHeader to header view 0. onViewCreated then calls
 * init, which wires the menu clicks, sets item visibility from Hub.isLoggedIn and asks the
 * presenter to load the user. The presenter pushes back the name, email and avatar, and setAvatar
 * crossfades between the default image and the user image. The login flag is recorded in
 * DrawerViewState, so a later apply can rerun init when that flag has changed.
 */
package com.valvidex.feed.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.viewstate.MvpViewStateFragment;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.about.AboutActivity;
import com.valvidex.feed.download_history.DownloadHistoryActivity;
import com.valvidex.feed.events.EventHelper;
import com.valvidex.feed.login.LoginActivity;
import com.valvidex.feed.settings.SettingsActivity;
import com.valvidex.feed.suggest.SuggestActivity;
import com.valvidex.feed.utils.Utils;

/**
 * Fragment wrapping NavigationDrawer
 */

public class DrawerFragment extends MvpViewStateFragment<DrawerView, DrawerPresenter> implements DrawerView {
    /**
     * Request codes for startActivityForResult; onActivityResult here checks only LOGIN_REQUEST.
     */
    public static final int LOGIN_REQUEST = 1001;
    public static final int ABOUT_REQUEST = 1002;
    public static final int SUGGEST_REQUEST = 1003;
    public static final int DOWNLOAD_HISTORY_REQUEST = 1005;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * Created and bound in onCreateView, so it is null before then; getUserAvatar and
     * getDefaultAvatar check for that.
     */
    NavViewHeader navViewHeader;
    /**
     * Set only through setSkipFade and never cleared in this class; while true, displayAvatar
     * shows an existing avatar with a 0 ms fade instead of 800 ms.
     */
    boolean skipFade;
    private DrawerComponent drawerComponent;
    private Unbinder unbinder;
    /**
     * The header needs its own unbinder because it is bound to the NavigationView's header view,
     * not to the fragment root.
     */
    private Unbinder headerUnbinder;

    public DrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this object and its fields, such as skipFade and drawerComponent, across
        // configuration changes, while the view is still rebuilt each time.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init uses navigationView, which is bound in onCreateView.
        init();
    }

    @Override
    public void init() {
        // Set the title for about (needs to include the app name)
        navigationView.getMenu().findItem(R.id.about).setTitle(String.format(getContext().getString(R.string.navdrawer_about), getContext().getString(R.string.app_name)));

        // Set up navigation item selected handler
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            // Every branch reports the item as handled; ids not listed are ignored but still
            // return true.
            if (menuItem.getItemId() == R.id.settings) {
                settingsClick();
            } else if (menuItem.getItemId() == R.id.login) {
                loginClick();
            } else if (menuItem.getItemId() == R.id.logout) {
                // Logout goes straight to the presenter, which clears the stored credentials and
                // then calls back logout and initLoginState on this view.
                getPresenter().logout();
            } else if (menuItem.getItemId() == R.id.about) {
                aboutClick();
            } else if (menuItem.getItemId() == R.id.download_history) {
                downloadHistoryClick();
            } else if (menuItem.getItemId() == R.id.suggest) {
                // Passes the host activity, which suggestClick casts to Activity to start the
                // request.
                suggestClick(getActivity());
            }
            return true;
        });

        // Runs before the presenter load, so the menu items and the recorded flag reflect
        // Hub.isLoggedIn first.
        initLoginState();

        // Load the user data
        getPresenter().init();
    }

    @Override
    public void initLoginState() {
        boolean loggedIn = Hub.isLoggedIn();
        // navigationView is null after onDestroyView unbinds it; the view-state update below still
        // runs in that case.
        if (navigationView != null) {
            // Logged out shows only login; logged in shows logout and suggest and hides login.
            navigationView.getMenu().findItem(R.id.login).setVisible(!loggedIn);
            navigationView.getMenu().findItem(R.id.logout).setVisible(loggedIn);
            navigationView.getMenu().findItem(R.id.suggest).setVisible(loggedIn);
        }
        ((DrawerViewState) getViewState()).setLoggedIn(Hub.isLoggedIn());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_drawer, container, false);

        // Must precede createPresenter, which dereferences drawerComponent.
        injectDependencies();

        navViewHeader = new NavViewHeader();

        unbinder = ButterKnife.bind(this, v);
        // This needs navigationView, so it must follow the fragment bind above.
        headerUnbinder = ButterKnife.bind(navViewHeader, navigationView.getHeaderView(0));

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each unbinder throws if called twice; every onCreateView pairs with one onDestroyView.
        unbinder.unbind();
        headerUnbinder.unbind();
    }

    protected void injectDependencies() {
        // Each view creation gets a new component, and its presenter() builds a new
        // DrawerPresenter each time.
        drawerComponent = DaggerDrawerComponent
                .builder()
                .build();
    }

    @Override
    public void aboutClick() {
        EventHelper.Log("About");
        // Started from the host activity, so the result goes to the activity's onActivityResult;
        // this fragment sees it only if the activity passes it on.
        getActivity().startActivityForResult(new Intent(getActivity(), AboutActivity.class), ABOUT_REQUEST);
    }

    @Override
    public void downloadHistoryClick() {
        EventHelper.Log("Download history");
        getActivity().startActivityForResult(new Intent(getActivity(), DownloadHistoryActivity.class), DOWNLOAD_HISTORY_REQUEST);
    }

    public static void suggestClick(Context context) {
        // A logged-out user gets a login snackbar instead of the suggestion screen, and no event
        // is logged.
        if (!Hub.isLoggedIn()) {
            Utils.showLoginSnackbar(context);
            return;
        }
        EventHelper.Log("Suggest content");
        ((Activity) context).startActivityForResult(new Intent(context, SuggestActivity.class), SUGGEST_REQUEST);
    }

    @Override
    public void setupUser(String username, String email, Bitmap avatar) {
        // Requires navViewHeader, which exists only after onCreateView.
        navViewHeader.setUsername(username);
        navViewHeader.setEmail(email);

        setAvatar(avatar);
    }

    @Override
    public void setAvatar(Bitmap avatar) {
        // A null avatar leaves the old bitmap in userAvatar, but displayAvatar still fades to the
        // default image.
        if (avatar != null) {
            navViewHeader.setUserAvatar(avatar);
        }
        displayAvatar(avatar);
    }

    @Override
    public DrawerPresenter createPresenter() {
        // Relies on injectDependencies having already set drawerComponent.
        return drawerComponent.presenter();
    }

    @Override
    public ViewState<DrawerView> createViewState() {
        // A fresh state starts with loggedIn false until initLoginState records the real value.
        return new DrawerViewState();
    }

    @Override
    public void onNewViewStateInstance() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful login, apply sets skipFade and reruns init if the recorded flag
        // differs from Hub. For example, false was recorded and the user is now logged in, so the
        // menu and user data refresh.
        if (requestCode == LOGIN_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                ((DrawerViewState) getViewState()).apply(this, true);
            }
        }
    }

    @Override
    public void loginClick() {
        getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_REQUEST);
    }

    @Override
    public void settingsClick() {
        EventHelper.Log("Settings");
        // No request code is used here, so nothing comes back from settings.
        getActivity().startActivity(new Intent(getActivity(), SettingsActivity.class));
    }

    @Override
    public void logout() {
        // The name line shows the unknown-name text and the email is cleared; the null avatar
        // fades back to the default image.
        setupUser(getString(R.string.unknown_name), "", null);
        ((DrawerViewState) getViewState()).setLoggedIn(false);
    }

    @Override
    public void setSkipFade() {
        skipFade = true;
    }

    public void displayAvatar(Bitmap avatar) {
        // Example: logged in with a bitmap fades from the default image to the user image in 800
        // ms, or 0 ms once skipFade is set. Logged out, or with a null bitmap, it fades from the
        // user image to the default image, always in 800 ms.
        boolean avatarExists = Hub.isLoggedIn() && avatar != null;
        // Crossfade between the default image and the user image
        crossfade(avatarExists ? getDefaultAvatar() : getUserAvatar(), avatarExists ? getUserAvatar() : getDefaultAvatar(), avatarExists & skipFade ? 0 : 800);
    }

    public ImageView getUserAvatar() {
        // Returns null until onCreateView has created the header holder.
        if (navViewHeader == null) {
            return null;
        }
        return navViewHeader.getUserAvatar();
    }

    public ImageView getDefaultAvatar() {
        if (navViewHeader == null) {
            return null;
        }
        return navViewHeader.getDefaultAvatar();
    }

    public void crossfade(final ImageView fromImage, final ImageView toImage, int duration) {
        // Show the toImage
        toImage.clearAnimation();
        // Running animations are cancelled before the visibility and alpha changes below, so an
        // earlier crossfade cannot keep animating over them.
        toImage.animate().cancel();

        // Hide the fromImage
        fromImage.clearAnimation();
        fromImage.animate().cancel();

        // Starting from alpha 0 makes the fade-in visible even if toImage was fully opaque or
        // gone.
        toImage.setAlpha(0f);
        toImage.setVisibility(View.VISIBLE);

        // setListener(null) removes an end listener left on this view by an earlier fade-out,
        // which would otherwise hide it again.
        toImage.animate().alpha(1).setDuration(duration).setListener(null);
        // fromImage goes GONE only when its fade ends, so both images overlap while fading.
        fromImage.animate().alpha(0).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fromImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Holder for the header views, filled by DrawerFragment$NavViewHeader_ViewBinding. The avatar
     * field is the default image, and userAvatar shows the user's bitmap.
     */
    static class NavViewHeader {
        @BindView(R.id.user_avatar)
        ImageView userAvatar;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.email)
        TextView email;

        ImageView getUserAvatar() {
            return userAvatar;
        }

        ImageView getDefaultAvatar() {
            return avatar;
        }

        public void setUsername(String username) {
            this.username.setText(username);
        }

        public void setEmail(String email) {
            this.email.setText(email);
        }

        void setUserAvatar(Bitmap bitmap) {
            userAvatar.setImageBitmap(bitmap);
        }
    }
}
