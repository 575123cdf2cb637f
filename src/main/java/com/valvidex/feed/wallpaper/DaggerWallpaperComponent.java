/*
 * Builds the wallpaper screen's presenter and related-wallpaper adapter from two inputs: a
 * WallpaperModule, which supplies the click listener, and a MainComponent, which supplies the
 * DetailsApi. The Builder must receive both before build(), which otherwise throws
 * IllegalStateException, and the constructor copies them into fields. presenter() and inject()
 * both go through injectWallpaperPresenter, so a presenter made here and one injected later get
 * the same DetailsApi wiring. adapter() builds a new adapter on each call.
 */
package com.valvidex.feed.wallpaper;

import com.valvidex.feed.dagger.MainComponent;

import dagger.internal.Preconditions;

public final class DaggerWallpaperComponent implements WallpaperComponent {
  private MainComponent mainComponent;

  private WallpaperModule wallpaperModule;

  private DaggerWallpaperComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.mainComponent = builder.mainComponent;
    this.wallpaperModule = builder.wallpaperModule;
  }

  @Override
  public WallpaperPresenter presenter() {
    // newWallpaperPresenter only constructs the presenter, so its DetailsApi is set here before it
    // is returned.
    return injectWallpaperPresenter(WallpaperPresenter_Factory.newWallpaperPresenter());
  }

  @Override
  public OtherWallpapersAdapter adapter() {
    // The listener comes from the module first, and then the module builds the adapter around it;
    // a null from either step fails with NullPointerException.
    return WallpaperModule_ProvidesWallpaperAdapterFactory.proxyProvidesWallpaperAdapter(
        wallpaperModule,
        WallpaperModule_ProvidesOnClickListenerFactory.proxyProvidesOnClickListener(wallpaperModule));
  }

  @Override
  public void inject(WallpaperPresenter wallpaperPresenter) {
    injectWallpaperPresenter(wallpaperPresenter);
  }

  private WallpaperPresenter injectWallpaperPresenter(WallpaperPresenter instance) {
    // A null DetailsApi from mainComponent throws here instead of being stored in the presenter.
    WallpaperPresenter_MembersInjector.injectDetailsApi(
        instance,
        Preconditions.checkNotNull(
            mainComponent.detailsApi(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainComponent mainComponent;

    private WallpaperModule wallpaperModule;

    private Builder() {}

    public WallpaperComponent build() {
      // The module is checked first, so if neither input was set the error names WallpaperModule.
      if (wallpaperModule == null) {
        throw new IllegalStateException(WallpaperModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWallpaperComponent(this);
    }

    public Builder wallpaperModule(WallpaperModule wallpaperModule) {
      this.wallpaperModule = Preconditions.checkNotNull(wallpaperModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }
}
