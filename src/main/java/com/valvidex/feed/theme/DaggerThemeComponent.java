/*
 * Builds ThemeComponent from a ThemeModule and the app-wide MainComponent. The builder requires
 * both, and each accessor creates fresh objects on every call because nothing here is cached.
 */
package com.valvidex.feed.theme;

import com.valvidex.feed.dagger.MainComponent;
import com.valvidex.feed.rom.ScreenshotsAdapter;

import dagger.internal.Preconditions;

public final class DaggerThemeComponent implements ThemeComponent {
  private MainComponent mainComponent;

  private ThemeModule themeModule;

  private DaggerThemeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only copies the builder's references; nothing is created until an accessor is called.
   */
  private void initialize(final Builder builder) {

    this.mainComponent = builder.mainComponent;
    this.themeModule = builder.themeModule;
  }

  @Override
  public ThemePresenter presenter() {
    // Makes a new presenter per call and fills its details API from MainComponent before returning
    // it.
    return injectThemePresenter(ThemePresenter_Factory.newThemePresenter());
  }

  @Override
  public ScreenshotsAdapter adapter() {
    // The adapter gets the module's click listener, which ThemeFragment sets to itself, so
    // screenshot clicks reach the fragment.
    return ThemeModule_ProvidesScreenshotsAdapterFactory.proxyProvidesScreenshotsAdapter(themeModule, ThemeModule_ProvidesOnClickListenerFactory.proxyProvidesOnClickListener(themeModule));
  }

  @Override
  public void inject(ThemePresenter presenter) {
    injectThemePresenter(presenter);
  }

  private ThemePresenter injectThemePresenter(ThemePresenter instance) {
    // A null detailsApi from MainComponent throws NullPointerException with this message instead
    // of injecting null.
    ThemePresenter_MembersInjector.injectDetailsApi(instance, Preconditions.checkNotNull(
            mainComponent.detailsApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainComponent mainComponent;

    private ThemeModule themeModule;

    private Builder() {
    }

    /**
     * Both parts must be set first; a missing one throws IllegalStateException naming its class.
     */
    public ThemeComponent build() {
      if (themeModule == null) {
        throw new IllegalStateException(ThemeModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerThemeComponent(this);
    }

    public Builder themeModule(ThemeModule themeModule) {
      this.themeModule = Preconditions.checkNotNull(themeModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }
}
