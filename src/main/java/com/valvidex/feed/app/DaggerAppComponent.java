/*
 * Builds the app screen's presenter and screenshots adapter from an AppModule and a MainComponent,
 * which the Builder must be given before build(). Presenters get their detailsApi field filled
 * from MainComponent.detailsApi(), both when this class creates them and when an existing one is
 * passed to inject(). The adapter is made by the module from the click listener that the same
 * module provides.
 */
package com.valvidex.feed.app;

import com.valvidex.feed.dagger.MainComponent;
import com.valvidex.feed.rom.ScreenshotsAdapter;

import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  private MainComponent mainComponent;

  private AppModule appModule;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.mainComponent = builder.mainComponent;
    this.appModule = builder.appModule;
  }

  @Override
  public AppPresenter presenter() {
    // The presenter comes from AppPresenter_Factory and then has its fields injected before it is
    // returned.
    return injectAppPresenter(AppPresenter_Factory.newAppPresenter());
  }

  @Override
  public ScreenshotsAdapter adapter() {
    return AppModule_ProvidesScreenshotsAdapterFactory.proxyProvidesScreenshotsAdapter(appModule, AppModule_ProvidesOnClickListenerFactory.proxyProvidesOnClickListener(appModule));
  }

  @Override
  public void inject(AppPresenter presenter) {
    injectAppPresenter(presenter);
  }

  private AppPresenter injectAppPresenter(AppPresenter instance) {
    // A null from mainComponent.detailsApi() fails here with the given message rather than leaving
    // the field null.
    AppPresenter_MembersInjector.injectDetailsApi(instance, Preconditions.checkNotNull(mainComponent.detailsApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainComponent mainComponent;

    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // AppModule is checked first, so when both are missing the exception names AppModule.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }
}
