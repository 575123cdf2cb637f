/*
 * Assembles the download-history screen's dependencies from a DownloadHistoryModule and the
 * app-wide MainComponent. A caller builds it through Builder, which requires both parts, then
 * calls inject to fill the activity's fields and adapter to get a list adapter. Nothing is cached:
 * each adapter call asks the module for its two listeners and returns a new adapter, and each
 * inject call reads fresh values from MainComponent.
 */
package com.valvidex.feed.download_history;

import com.valvidex.feed.dagger.MainComponent;

import dagger.internal.Preconditions;

public final class DaggerDownloadHistoryComponent implements DownloadHistoryComponent {
  private DownloadHistoryModule downloadHistoryModule;

  private MainComponent mainComponent;

  private DaggerDownloadHistoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies references only, because the Builder has already checked that both are non-null.
   */
  private void initialize(final Builder builder) {
    this.downloadHistoryModule = builder.downloadHistoryModule;
    this.mainComponent = builder.mainComponent;
  }

  @Override
  public DownloadHistoryAdapter adapter() {
    // Builds a new adapter on every call and wires in the module's click and long-click listeners,
    // so two calls give two distinct adapters.
    return DownloadHistoryModule_ProvidesDownloadHistoryAdapterFactory.proxyProvidesDownloadHistoryAdapter(
        downloadHistoryModule,
        DownloadHistoryModule_ProvidesOnClickListenerFactory.proxyProvidesOnClickListener(
            downloadHistoryModule),
        DownloadHistoryModule_ProvidesOnLongClickListenerFactory.proxyProvidesOnLongClickListener(
            downloadHistoryModule));
  }

  @Override
  public void inject(DownloadHistoryActivity activity) {
    injectDownloadHistoryActivity(activity);
  }

  private DownloadHistoryActivity injectDownloadHistoryActivity(
      DownloadHistoryActivity instance) {
    // Each of the three values comes from MainComponent and is null-checked. A null therefore
    // fails here with NullPointerException instead of later in the activity. The helper field is
    // filled from detailsToolbarHelper.
    DownloadHistoryActivity_MembersInjector.injectDetailsApi(instance,
        Preconditions.checkNotNull(
            mainComponent.detailsApi(),
            "Cannot return null from a non-@Nullable component method"));
    DownloadHistoryActivity_MembersInjector.injectDetailsActionHelper(instance,
        Preconditions.checkNotNull(
            mainComponent.detailsToolbarHelper(),
            "Cannot return null from a non-@Nullable component method"));
    DownloadHistoryActivity_MembersInjector.injectRealm(instance,
        Preconditions.checkNotNull(
            mainComponent.realm(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private DownloadHistoryModule downloadHistoryModule;

    private MainComponent mainComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called; the
     * setters themselves reject null.
     */
    public DownloadHistoryComponent build() {
      if (downloadHistoryModule == null) {
        throw new IllegalStateException(DownloadHistoryModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDownloadHistoryComponent(this);
    }

    public Builder downloadHistoryModule(DownloadHistoryModule downloadHistoryModule) {
      this.downloadHistoryModule = Preconditions.checkNotNull(downloadHistoryModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }
}
