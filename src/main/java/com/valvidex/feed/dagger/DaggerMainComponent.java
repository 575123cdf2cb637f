/*
 * Builds and holds the application-wide object graph from a single MainModule. A Builder must be
 * given the module; the constructor then runs initialize, which wraps each module factory in
 * DoubleCheck, so every listed object is created on its first request and reused for the life of
 * this component. The accessor methods hand out those shared instances, and the inject methods
 * copy selected ones into fragments, presenters, adapters and views through their members
 * injectors. ReCaptcha and the details toolbar helper are the exceptions: this component keeps no
 * copy of either and obtains them again each time they are needed.
 */
package com.valvidex.feed.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.adapters.ImageGridAdapter_MembersInjector;
import com.valvidex.feed.details.DetailsFragment;
import com.valvidex.feed.details.DetailsFragment_MembersInjector;
import com.valvidex.feed.drawer.DrawerFragment;
import com.valvidex.feed.events.ListItemEvent;
import com.valvidex.feed.gallery.Config565Transformation;
import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.helpers.DownloadHelper;
import com.valvidex.feed.homescreen.HomescreenPresenter;
import com.valvidex.feed.homescreen.HomescreenPresenter_MembersInjector;
import com.valvidex.feed.homescreen.OtherHomescreensAdapter;
import com.valvidex.feed.kernel.KernelPresenter;
import com.valvidex.feed.kernel.KernelPresenter_MembersInjector;
import com.valvidex.feed.list.ListAdapter;
import com.valvidex.feed.list.ListAdapter_MembersInjector;
import com.valvidex.feed.login.GoogleSignInHandler;
import com.valvidex.feed.login.LoginActivity;
import com.valvidex.feed.login.LoginFragment;
import com.valvidex.feed.login.LoginFragment_MembersInjector;
import com.valvidex.feed.login.LoginPresenter;
import com.valvidex.feed.login.OAuthHandler;
import com.valvidex.feed.login.ReCaptcha;
import com.valvidex.feed.login.ReCaptcha_Factory;
import com.valvidex.feed.login.ReCaptcha_MembersInjector;
import com.valvidex.feed.retrofit.DetailsApi;
import com.valvidex.feed.retrofit.ListApi;
import com.valvidex.feed.retrofit.UserApi;
import com.valvidex.feed.retrofit.UserNoticeApi;
import com.valvidex.feed.rom.RomPresenter;
import com.valvidex.feed.rom.RomPresenter_MembersInjector;
import com.valvidex.feed.rom.ScreenshotsAdapter;
import com.valvidex.feed.thread.ThreadPresenter;
import com.valvidex.feed.thread.ThreadPresenter_MembersInjector;
import com.valvidex.feed.video.OtherVideosAdapter;
import com.valvidex.feed.views.DetailsToolbar;
import com.valvidex.feed.views.DetailsToolbar_MembersInjector;
import com.valvidex.feed.wallpaper.OtherWallpapersAdapter;
import com.valvidex.feed.wallpaper.WallpaperPresenter;
import com.valvidex.feed.wallpaper.WallpaperPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Every provider field is set once in initialize and only read afterwards. Each holds a
   * DoubleCheck wrapper, so even concurrent first calls to get still yield one shared instance.
   */
  private Provider<GoogleSignInHandler> providesGoogleSignInHandlerProvider;

  private Provider<OAuthHandler> providesOAuthHandlerProvider;

  /**
   * One cache instance backs both OkHttpClient providers below, because both factories receive
   * this same memoized provider.
   */
  private Provider<Cache> provideHttpCacheProvider;

  /**
   * Kept apart from provideOkHttpClientProvider: this client feeds only Picasso, while the other
   * feeds Retrofit, ReCaptcha and the okHttpClient accessor.
   */
  private Provider<OkHttpClient> provideImagesOkHttpClientProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<Picasso> providesPicassoProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Realm> provideRealmProvider;

  private Provider<ListApi> providesListApiProvider;

  private Provider<DetailsApi> providesDetailsApiProvider;

  private Provider<UserApi> providesUserApiProvider;

  private Provider<UserNoticeApi> providesUserNoticeApiProvider;

  private Provider<DownloadHelper.DownloadApi> providesDownloadApiProvider;

  private Provider<ListItemEvent> providesListItemEventProvider;

  private Provider<Config565Transformation> providesConfig565TransformationProvider;

  /**
   * Held because detailsToolbarHelper calls the module directly instead of going through a cached
   * provider.
   */
  private MainModule mainModule;

  /**
   * Private, so components come only from Builder.build, which ensures builder.mainModule is
   * non-null before initialize reads it.
   */
  private DaggerMainComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Makes a new ReCaptcha on each call and fills its Picasso and OkHttpClient fields before
   * returning it, so a LoginFragment never receives a ReCaptcha that lacks either.
   */
  private ReCaptcha getReCaptcha() {
    return injectReCaptcha(ReCaptcha_Factory.newReCaptcha());
  }

  /**
   * Assignment order matters because a factory captures the provider field's current value when it
   * is created, so each dependency provider is assigned before the factories that take it. For
   * example, provideHttpCacheProvider comes before both client providers, and
   * provideRetrofitProvider comes before the four API providers built on it. Moving one of them
   * later would pass null into those factories.
   */
  private void initialize(final Builder builder) {  
    // Assigned first because the Picasso factory below takes it as its context source.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(MainModule_ProvideApplicationContextFactory.create(builder.mainModule));
    this.providesGoogleSignInHandlerProvider =
        DoubleCheck.provider(MainModule_ProvidesGoogleSignInHandlerFactory.create(builder.mainModule));
    this.providesOAuthHandlerProvider =
        DoubleCheck.provider(MainModule_ProvidesOAuthHandlerFactory.create(builder.mainModule));
    this.provideHttpCacheProvider =
        DoubleCheck.provider(MainModule_ProvideHttpCacheFactory.create(builder.mainModule));
    this.provideImagesOkHttpClientProvider =
        DoubleCheck.provider(
            MainModule_ProvideImagesOkHttpClientFactory.create(
                builder.mainModule, provideHttpCacheProvider));
    // Picasso is built from the image client and the context, so it shares the HTTP cache through
    // that client.
    this.providesPicassoProvider =
        DoubleCheck.provider(
            MainModule_ProvidesPicassoFactory.create(
                builder.mainModule, provideImagesOkHttpClientProvider, provideApplicationContextProvider));
    this.provideGsonProvider =
        DoubleCheck.provider(MainModule_ProvideGsonFactory.create(builder.mainModule));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            MainModule_ProvideOkHttpClientFactory.create(builder.mainModule, provideHttpCacheProvider));
    // Retrofit combines the shared Gson instance with the API client, so a change to either
    // provider reaches every API interface created from this Retrofit.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            MainModule_ProvideRetrofitFactory.create(
                builder.mainModule, provideGsonProvider, provideOkHttpClientProvider));
    this.provideRealmProvider =
        DoubleCheck.provider(MainModule_ProvideRealmFactory.create(builder.mainModule));
    this.providesListApiProvider =
        DoubleCheck.provider(
            MainModule_ProvidesListApiFactory.create(builder.mainModule, provideRetrofitProvider));
    this.providesDetailsApiProvider =
        DoubleCheck.provider(
            MainModule_ProvidesDetailsApiFactory.create(builder.mainModule, provideRetrofitProvider));
    // Unlike the neighbouring APIs, UserApi is built from Gson alone and does not receive the
    // shared Retrofit instance.
    this.providesUserApiProvider =
        DoubleCheck.provider(
            MainModule_ProvidesUserApiFactory.create(builder.mainModule, provideGsonProvider));
    this.providesUserNoticeApiProvider =
        DoubleCheck.provider(
            MainModule_ProvidesUserNoticeApiFactory.create(builder.mainModule, provideRetrofitProvider));
    this.providesDownloadApiProvider =
        DoubleCheck.provider(
            MainModule_ProvidesDownloadApiFactory.create(builder.mainModule, provideRetrofitProvider));
    this.mainModule = builder.mainModule;
    this.providesListItemEventProvider =
        DoubleCheck.provider(MainModule_ProvidesListItemEventFactory.create(builder.mainModule));
    this.providesConfig565TransformationProvider =
        DoubleCheck.provider(
            MainModule_ProvidesConfig565TransformationFactory.create(builder.mainModule));
  }

  /**
   * Accessors like this one return the memoized instance, so repeated calls and injected targets
   * see the same object; for example, picasso() and the Picasso placed in a ListAdapter are one
   * instance.
   */
  @Override
  public Context appContext() {  
    return provideApplicationContextProvider.get();
  }

  @Override
  public GoogleSignInHandler googleSignInHandler() {  
    return providesGoogleSignInHandlerProvider.get();
  }

  @Override
  public OAuthHandler oAuthHandler() {  
    return providesOAuthHandlerProvider.get();
  }

  @Override
  public Picasso picasso() {  
    return providesPicassoProvider.get();
  }

  @Override
  public Retrofit retrofitInstance() {  
    return provideRetrofitProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {  
    return provideOkHttpClientProvider.get();
  }

  @Override
  public Realm realm() {  
    return provideRealmProvider.get();
  }

  @Override
  public ListApi listApi() {  
    return providesListApiProvider.get();
  }

  @Override
  public DetailsApi detailsApi() {  
    return providesDetailsApiProvider.get();
  }

  @Override
  public UserApi userApi() {  
    return providesUserApiProvider.get();
  }

  @Override
  public UserNoticeApi userNoticeApi() {  
    return providesUserNoticeApiProvider.get();
  }

  @Override
  public DownloadHelper.DownloadApi downloadApi() {  
    return providesDownloadApiProvider.get();
  }

  /**
   * Not cached here: each call goes to the module method through the static proxy, so
   * injectDetailsToolbar receives whatever that method returns at each injection.
   */
  @Override
  public DetailsActionHelper detailsToolbarHelper() {  
    return MainModule_ProvidesDetailsToolbarHelperFactory.proxyProvidesDetailsToolbarHelper(mainModule);
  }

  @Override
  public ListItemEvent listItemEvent() {  
    return providesListItemEventProvider.get();
  }

  @Override
  public Config565Transformation config565Transformation() {  
    return providesConfig565TransformationProvider.get();
  }

  /**
   * No members are set for FeedApplication. This method, like the ones for DrawerFragment,
   * LoginActivity and LoginPresenter, returns without touching its argument.
   */
  @Override
  public void inject(FeedApplication application) {  
  }

  /**
   * Each injected LoginFragment gets its own ReCaptcha from getReCaptcha rather than a shared one.
   */
  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  @Override
  public void inject(DrawerFragment fragment) {
  }

  @Override
  public void inject(DetailsFragment fragment) {
    injectDetailsFragment(fragment);
  }

  @Override
  public void inject(LoginActivity activity) {
  }

  @Override
  public void inject(WallpaperPresenter presenter) {
    injectWallpaperPresenter(presenter);
  }

  @Override
  public void inject(RomPresenter presenter) {
    injectRomPresenter(presenter);
  }

  @Override
  public void inject(KernelPresenter presenter) {
    injectKernelPresenter(presenter);
  }

  @Override
  public void inject(HomescreenPresenter presenter) {
    injectHomescreenPresenter(presenter);
  }

  @Override
  public void inject(LoginPresenter presenter) {
  }

  @Override
  public void inject(ThreadPresenter presenter) {
    injectThreadPresenter(presenter);
  }

  /**
   * Fills an existing ReCaptcha the same way getReCaptcha fills a new one, for instances created
   * outside this component.
   */
  @Override
  public void inject(ReCaptcha captcha) {
    injectReCaptcha(captcha);
  }

  @Override
  public void inject(ListAdapter adapter) {
    injectListAdapter(adapter);
  }

  @Override
  public void inject(ScreenshotsAdapter adapter) {
    injectScreenshotsAdapter(adapter);
  }

  @Override
  public void inject(OtherWallpapersAdapter adapter) {
    injectOtherWallpapersAdapter(adapter);
  }

  @Override
  public void inject(OtherHomescreensAdapter adapter) {
    injectOtherHomescreensAdapter(adapter);
  }

  @Override
  public void inject(OtherVideosAdapter adapter) {
    injectOtherVideosAdapter(adapter);
  }

  @Override
  public void inject(DetailsToolbar toolbar) {
    injectDetailsToolbar(toolbar);
  }

  /**
   * Returns its argument so getReCaptcha can create and inject in one expression. Both values set
   * here are the component-wide shared instances.
   */
  private ReCaptcha injectReCaptcha(ReCaptcha instance) {
    ReCaptcha_MembersInjector.injectPicasso(instance, providesPicassoProvider.get());
    ReCaptcha_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectReCaptcha(instance, getReCaptcha());
    return instance;
  }

  private DetailsFragment injectDetailsFragment(DetailsFragment instance) {
    DetailsFragment_MembersInjector.injectPicasso(instance, providesPicassoProvider.get());
    return instance;
  }

  /**
   * The five presenter injectors below all receive the single memoized DetailsApi, so every
   * presenter works with the same API object.
   */
  private WallpaperPresenter injectWallpaperPresenter(WallpaperPresenter instance) {
    WallpaperPresenter_MembersInjector.injectDetailsApi(instance, providesDetailsApiProvider.get());
    return instance;
  }

  private RomPresenter injectRomPresenter(RomPresenter instance) {
    RomPresenter_MembersInjector.injectDetailsApi(instance, providesDetailsApiProvider.get());
    return instance;
  }

  private KernelPresenter injectKernelPresenter(KernelPresenter instance) {
    KernelPresenter_MembersInjector.injectDetailsApi(instance, providesDetailsApiProvider.get());
    return instance;
  }

  private HomescreenPresenter injectHomescreenPresenter(HomescreenPresenter instance) {
    HomescreenPresenter_MembersInjector.injectDetailsApi(
        instance, providesDetailsApiProvider.get());
    return instance;
  }

  private ThreadPresenter injectThreadPresenter(ThreadPresenter instance) {
    ThreadPresenter_MembersInjector.injectDetailsApi(instance, providesDetailsApiProvider.get());
    return instance;
  }

  /**
   * Receives both the shared Picasso and the context from provideApplicationContextProvider, which
   * is the same context Picasso was built with.
   */
  private ListAdapter injectListAdapter(ListAdapter instance) {
    ListAdapter_MembersInjector.injectPicasso(instance, providesPicassoProvider.get());
    ListAdapter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * The four image-grid adapters are filled through ImageGridAdapter_MembersInjector, so each must
   * be accepted by its injectPicasso parameter type. Only Picasso is set on them.
   */
  private ScreenshotsAdapter injectScreenshotsAdapter(ScreenshotsAdapter instance) {
    ImageGridAdapter_MembersInjector.injectPicasso(instance, providesPicassoProvider.get());
    return instance;
  }

  private OtherWallpapersAdapter injectOtherWallpapersAdapter(OtherWallpapersAdapter instance) {
    ImageGridAdapter_MembersInjector.injectPicasso(instance, providesPicassoProvider.get());
    return instance;
  }

  private OtherHomescreensAdapter injectOtherHomescreensAdapter(OtherHomescreensAdapter instance) {
    ImageGridAdapter_MembersInjector.injectPicasso(instance, providesPicassoProvider.get());
    return instance;
  }

  private OtherVideosAdapter injectOtherVideosAdapter(OtherVideosAdapter instance) {
    ImageGridAdapter_MembersInjector.injectPicasso(instance, providesPicassoProvider.get());
    return instance;
  }

  /**
   * Unlike the other targets, the toolbar gets one memoized value and one value from
   * detailsToolbarHelper, so the helper is requested again on every injection.
   */
  private DetailsToolbar injectDetailsToolbar(DetailsToolbar instance) {
    DetailsToolbar_MembersInjector.injectDetailsApi(instance, providesDetailsApiProvider.get());
    DetailsToolbar_MembersInjector.injectDetailsActionHelper(instance, detailsToolbarHelper());
    return instance;
  }

  /**
   * Collects the one required module before a component can be built. A Builder is obtained only
   * from DaggerMainComponent.builder.
   */
  public static final class Builder {
    private MainModule mainModule;

    private Builder() {  
    }

    public MainComponent build() {  
      // Checked at build time, so a forgotten mainModule call is reported with the module's class
      // name before any factory is created.
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {  
      // A null module is rejected here at once with a NullPointerException, so the check in build
      // only catches the case where this method was never called.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }
  }
}
