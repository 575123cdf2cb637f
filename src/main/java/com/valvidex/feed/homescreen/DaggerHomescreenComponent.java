/*
 * Builds the homescreen object graph from a HomescreenModule, which supplies the grid's click
 * listener, and a MainComponent, which supplies the DetailsApi. The Builder requires both before
 * build. After that, each presenter() or adapter() call creates a new instance rather than reusing
 * one, and inject fills the DetailsApi field of a presenter that already exists.
 */
package com.valvidex.feed.homescreen;

import com.valvidex.feed.dagger.MainComponent;

import dagger.internal.Preconditions;

public final class DaggerHomescreenComponent implements HomescreenComponent {
  private HomescreenModule homescreenModule;

  private MainComponent mainComponent;

  private DaggerHomescreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.mainComponent = builder.mainComponent;
    this.homescreenModule = builder.homescreenModule;
  }

  @Override
  public HomescreenPresenter presenter() {
    // The presenter is constructed without its DetailsApi and then filled in here.
    return injectHomescreenPresenter(HomescreenPresenter_Factory.newHomescreenPresenter());
  }

  @Override
  public OtherHomescreensAdapter adapter() {
    // The listener comes from the module and is passed straight into the adapter factory.
    return HomescreenModule_ProvidesHomescreenAdapterFactory.proxyProvidesHomescreenAdapter(homescreenModule, HomescreenModule_ProvidesOnClickListenerFactory.proxyProvidesOnClickListener(homescreenModule));
  }

  @Override
  public void inject(HomescreenPresenter presenter) {
    injectHomescreenPresenter(presenter);
  }

  private HomescreenPresenter injectHomescreenPresenter(HomescreenPresenter instance) {
    // A null DetailsApi from the main component fails here with NullPointerException, rather than
    // later during a load.
    HomescreenPresenter_MembersInjector.injectDetailsApi(instance, Preconditions.checkNotNull(mainComponent.detailsApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private HomescreenModule homescreenModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    /**
     * Checks both parts in turn and throws IllegalStateException naming the first one that is
     * missing.
     */
    public HomescreenComponent build() {
      if (homescreenModule == null) {
        throw new IllegalStateException(HomescreenModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomescreenComponent(this);
    }

    public Builder homescreenModule(HomescreenModule homescreenModule) {
      // Null is rejected at once with NullPointerException.
      this.homescreenModule = Preconditions.checkNotNull(homescreenModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }
}
