package com.valvidex.feed.dagger;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.details.DetailsFragment;
import com.valvidex.feed.drawer.DrawerFragment;
import com.valvidex.feed.events.ListItemEvent;
import com.valvidex.feed.gallery.Config565Transformation;
import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.helpers.DownloadHelper;
import com.valvidex.feed.homescreen.HomescreenPresenter;
import com.valvidex.feed.homescreen.OtherHomescreensAdapter;
import com.valvidex.feed.kernel.KernelPresenter;
import com.valvidex.feed.list.ListAdapter;
import com.valvidex.feed.login.GoogleSignInHandler;
import com.valvidex.feed.login.LoginActivity;
import com.valvidex.feed.login.LoginFragment;
import com.valvidex.feed.login.LoginPresenter;
import com.valvidex.feed.login.OAuthHandler;
import com.valvidex.feed.login.ReCaptcha;
import com.valvidex.feed.retrofit.DetailsApi;
import com.valvidex.feed.retrofit.ListApi;
import com.valvidex.feed.retrofit.UserApi;
import com.valvidex.feed.retrofit.UserNoticeApi;
import com.valvidex.feed.rom.RomPresenter;
import com.valvidex.feed.rom.ScreenshotsAdapter;
import com.valvidex.feed.thread.ThreadPresenter;
import com.valvidex.feed.video.OtherVideosAdapter;
import com.valvidex.feed.views.DetailsToolbar;
import com.valvidex.feed.wallpaper.OtherWallpapersAdapter;
import com.valvidex.feed.wallpaper.WallpaperPresenter;

import javax.inject.Singleton;

import dagger.Component;
import io.realm.Realm;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app-wide graph; {@link DaggerMainComponent} is its implementation.
 */
@Singleton
@Component(modules = MainModule.class)
public interface MainComponent {
    Context appContext();

    GoogleSignInHandler googleSignInHandler();

    OAuthHandler oAuthHandler();

    Picasso picasso();

    Retrofit retrofitInstance();

    OkHttpClient okHttpClient();

    Realm realm();

    ListApi listApi();

    DetailsApi detailsApi();

    UserApi userApi();

    UserNoticeApi userNoticeApi();

    DownloadHelper.DownloadApi downloadApi();

    DetailsActionHelper detailsToolbarHelper();

    ListItemEvent listItemEvent();

    Config565Transformation config565Transformation();

    void inject(FeedApplication application);

    void inject(LoginFragment fragment);

    void inject(DrawerFragment fragment);

    void inject(DetailsFragment fragment);

    void inject(LoginActivity activity);

    void inject(WallpaperPresenter presenter);

    void inject(RomPresenter presenter);

    void inject(KernelPresenter presenter);

    void inject(HomescreenPresenter presenter);

    void inject(LoginPresenter presenter);

    void inject(ThreadPresenter presenter);

    void inject(ReCaptcha captcha);

    void inject(ListAdapter adapter);

    void inject(ScreenshotsAdapter adapter);

    void inject(OtherWallpapersAdapter adapter);

    void inject(OtherHomescreensAdapter adapter);

    void inject(OtherVideosAdapter adapter);

    void inject(DetailsToolbar toolbar);
}
