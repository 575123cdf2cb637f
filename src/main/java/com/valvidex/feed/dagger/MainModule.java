package com.valvidex.feed.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.events.ListItemEvent;
import com.valvidex.feed.gallery.Config565Transformation;
import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.helpers.DownloadHelper;
import com.valvidex.feed.login.GoogleSignInHandler;
import com.valvidex.feed.login.OAuthHandler;
import com.valvidex.feed.retrofit.DetailsApi;
import com.valvidex.feed.retrofit.ListApi;
import com.valvidex.feed.retrofit.UserApi;
import com.valvidex.feed.retrofit.UserNoticeApi;
import com.valvidex.feed.utils.Utils;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.realm.Realm;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app-wide bindings. The server addresses are settings (R.string.api_base_url and
 * R.string.user_api_base_url), not literals.
 */
@Module
public class MainModule {
    private static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    private final Context context;

    public MainModule(Context context) {
        this.context = context.getApplicationContext();
    }

    @Provides @Singleton
    Context provideApplicationContext() {
        return context;
    }

    @Provides @Singleton
    GoogleSignInHandler providesGoogleSignInHandler() {
        return new GoogleSignInHandler(context);
    }

    @Provides @Singleton
    OAuthHandler providesOAuthHandler() {
        return new OAuthHandler();
    }

    @Provides @Singleton
    Cache provideHttpCache() {
        return new Cache(new File(context.getCacheDir(), "http"), HTTP_CACHE_SIZE);
    }

    @Provides @Singleton @Named("images")
    OkHttpClient provideImagesOkHttpClient(Cache cache) {
        return new OkHttpClient.Builder().cache(cache).build();
    }

    @Provides @Singleton
    Picasso providesPicasso(@Named("images") OkHttpClient client, Context context) {
        return new Picasso.Builder(context).downloader(new OkHttp3Downloader(client)).build();
    }

    @Provides @Singleton
    Gson provideGson() {
        return new GsonBuilder().create();
    }

    /** Sends the user agent on every call and the access token where Utils allows it. */
    @Provides @Singleton
    OkHttpClient provideOkHttpClient(Cache cache) {
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = Hub.getSharedPrefsHelper().getPref("access_token");
                    Request.Builder builder = request.newBuilder().header("User-Agent", Utils.getUserAgent());
                    if (Utils.shouldSendAuthToken(request, token)) {
                        builder.header("Authorization", "Bearer " + token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
    }

    @Provides @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides @Singleton
    Realm provideRealm() {
        return Realm.getDefaultInstance();
    }

    @Provides @Singleton
    ListApi providesListApi(Retrofit retrofit) {
        return retrofit.create(ListApi.class);
    }

    @Provides @Singleton
    DetailsApi providesDetailsApi(Retrofit retrofit) {
        return retrofit.create(DetailsApi.class);
    }

    /** The account server has its own address. */
    @Provides @Singleton
    UserApi providesUserApi(Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.user_api_base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(UserApi.class);
    }

    @Provides @Singleton
    UserNoticeApi providesUserNoticeApi(Retrofit retrofit) {
        return retrofit.create(UserNoticeApi.class);
    }

    @Provides @Singleton
    DownloadHelper.DownloadApi providesDownloadApi(Retrofit retrofit) {
        return retrofit.create(DownloadHelper.DownloadApi.class);
    }

    @Provides
    DetailsActionHelper providesDetailsToolbarHelper() {
        return new DetailsActionHelper();
    }

    @Provides @Singleton
    ListItemEvent providesListItemEvent() {
        return new ListItemEvent();
    }

    @Provides @Singleton
    Config565Transformation providesConfig565Transformation() {
        return new Config565Transformation();
    }
}
