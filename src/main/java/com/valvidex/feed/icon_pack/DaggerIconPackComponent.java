/*
 * Implements IconPackComponent on top of a MainComponent and an IconPackModule, both of which the
 * Builder requires before build() succeeds. The component only stores these two parts and creates
 * new objects on each request: presenter() constructs an IconPackPresenter and sets its detailsApi
 * from MainComponent, and adapter() builds a ScreenshotsAdapter around the module's click
 * listener. inject(presenter) repeats the detailsApi assignment on a presenter that already
 * exists.
 */
package com.valvidex.feed.icon_pack;

import com.valvidex.feed.dagger.MainComponent;
import com.valvidex.feed.rom.ScreenshotsAdapter;

import dagger.internal.Preconditions;

public final class DaggerIconPackComponent implements IconPackComponent {
  private MainComponent mainComponent;

  private IconPackModule iconPackModule;

  private DaggerIconPackComponent(Builder builder) {

    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.mainComponent = builder.mainComponent;
    this.iconPackModule = builder.iconPackModule;

  }

  @Override
  public IconPackPresenter presenter() {
    return injectIconPackPresenter(IconPackPresenter_Factory.newIconPackPresenter());
  }

  @Override
  public ScreenshotsAdapter adapter() {
    // The listener proxy runs first. A null listener or a null adapter fails here with a
    // NullPointerException from Preconditions.checkNotNull.
    return IconPackModule_ProvidesScreenshotsAdapterFactory.proxyProvidesScreenshotsAdapter(iconPackModule, IconPackModule_ProvidesOnClickListenerFactory.proxyProvidesOnClickListener(iconPackModule));
  }

  @Override
  public void inject(IconPackPresenter presenter) {
    injectIconPackPresenter(presenter);
  }

  private IconPackPresenter injectIconPackPresenter(IconPackPresenter instance) {
    // A null detailsApi from MainComponent fails at this point, so the presenter is never returned
    // without one.
    IconPackPresenter_MembersInjector.injectDetailsApi(instance, Preconditions.checkNotNull(mainComponent.detailsApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainComponent mainComponent;

    private IconPackModule iconPackModule;

    private Builder() {
    }

    /**
     * Both parts are mandatory. The module is checked first, so when neither is set the error
     * names IconPackModule.
     */
    public IconPackComponent build() {
      if (iconPackModule == null) {
        throw new IllegalStateException(IconPackModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIconPackComponent(this);
    }

    public Builder iconPackModule(IconPackModule iconPackModule) {
      // Null is rejected immediately, so build() only has to detect parts that were never set.
      this.iconPackModule = Preconditions.checkNotNull(iconPackModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }
}
