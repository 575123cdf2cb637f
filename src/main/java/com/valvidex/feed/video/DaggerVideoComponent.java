/*
 * Builds the video screen's objects from a VideoModule and a MainComponent, and both must be given
 * to the Builder before build. presenter creates a VideoPresenter and sets its details API from
 * the MainComponent. adapter makes an OtherVideosAdapter using the module's click listener.
 * Nothing is cached, so each presenter or adapter call returns a new instance.
 */
package com.valvidex.feed.video;

import com.valvidex.feed.dagger.MainComponent;

import dagger.internal.Preconditions;

public final class DaggerVideoComponent implements VideoComponent {
  private MainComponent mainComponent;

  private VideoModule videoModule;

  private DaggerVideoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only copies the references; no object is created until presenter or adapter is called.
   */
  private void initialize(final Builder builder) {
    this.mainComponent = builder.mainComponent;
    this.videoModule = builder.videoModule;
  }

  @Override
  public VideoPresenter presenter() {
    VideoPresenter presenter = VideoPresenter_Factory.newVideoPresenter();
    injectVideoPresenter(presenter);
    return presenter;
  }

  @Override
  public OtherVideosAdapter adapter() {
    // The click listener is fetched first and passed in. Each step throws if the module returns
    // null.
    return VideoModule_ProvidesVideoAdapterFactory.proxyProvidesVideoAdapter(
        videoModule,
        VideoModule_ProvidesOnClickListenerFactory.proxyProvidesOnClickListener(videoModule));
  }

  @Override
  public void inject(VideoPresenter presenter) {
    injectVideoPresenter(presenter);
  }

  /**
   * Throws NullPointerException when the MainComponent's detailsApi returns null, so a presenter
   * never receives a null API.
   */
  private VideoPresenter injectVideoPresenter(VideoPresenter instance) {
    VideoPresenter_MembersInjector.injectDetailsApi(
        instance,
        Preconditions.checkNotNull(
            mainComponent.detailsApi(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private VideoModule videoModule;

    private MainComponent mainComponent;

    private Builder() {}

    /**
     * Checks both dependencies here, so a missing one fails at build time rather than on first
     * use.
     */
    public VideoComponent build() {
      if (videoModule == null) {
        throw new IllegalStateException(VideoModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoComponent(this);
    }

    public Builder videoModule(VideoModule videoModule) {
      this.videoModule = Preconditions.checkNotNull(videoModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }
}
