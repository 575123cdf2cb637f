/*
 * Builds the rom screen's component from a RomModule and a MainComponent, both of which must reach
 * the builder before build succeeds. Each call to presenter or adapter makes a new object. The
 * presenter gets its details API from the MainComponent, and the adapter is built from the
 * module's click listener. inject fills the same details API into a presenter that was made
 * elsewhere.
 */
package com.valvidex.feed.rom;

import com.valvidex.feed.dagger.MainComponent;

import dagger.internal.Preconditions;

public final class DaggerRomComponent implements RomComponent {
  private MainComponent mainComponent;

  private RomModule romModule;

  private DaggerRomComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
      this.mainComponent = builder.mainComponent;
      this.romModule = builder.romModule;
  }

  @Override
  public RomPresenter presenter() {
    return injectRomPresenter(RomPresenter_Factory.newRomPresenter());
  }

  @Override
  public ScreenshotsAdapter adapter() {
    return RomModule_ProvidesScreenshotsAdapterFactory.proxyProvidesScreenshotsAdapter(romModule, RomModule_ProvidesOnClickListenerFactory.proxyProvidesOnClickListener(romModule));
  }

  @Override
  public void inject(RomPresenter target) {
    injectRomPresenter(target);
  }

  /**
   * Returns the same instance it was given. If the main component returns a null details API, this
   * throws with the checkNotNull message instead of leaving the field empty.
   */
  private RomPresenter injectRomPresenter(RomPresenter instance) {
    RomPresenter_MembersInjector.injectDetailsApi(instance, Preconditions.checkNotNull(mainComponent.detailsApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private RomModule romModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    /**
     * The two setters can be called in either order. If either value is missing, build throws
     * IllegalStateException naming the class that was not set.
     */
    public RomComponent build() {
      if (romModule == null) {
        throw new IllegalStateException(RomModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRomComponent(this);
    }

    public Builder romModule(RomModule romModule) {
      this.romModule = Preconditions.checkNotNull(romModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }
}
