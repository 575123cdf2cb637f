/*
 * Wires the list screen's objects. The Builder collects a ListModule and a MainComponent, and
 * build checks that both are set before the component keeps them for later calls. presenter
 * creates a ListPresenter and fills its five dependencies from MainComponent. adapter asks the
 * ListModule for a click listener and hands it to the module's adapter method. No result is stored
 * here, so each presenter or adapter call returns whatever the module and MainComponent give back
 * at that moment.
 */
package com.valvidex.feed.list;

import com.valvidex.feed.dagger.MainComponent;

import dagger.internal.Preconditions;

public final class DaggerListComponent implements ListComponent {
  private MainComponent mainComponent;

  private ListModule listModule;

  private DaggerListComponent(DaggerListComponent.Builder builder) {
    initialize(builder);
  }

  public static DaggerListComponent.Builder builder() {
    return new DaggerListComponent.Builder();
  }

  private void initialize(final DaggerListComponent.Builder builder) {
    this.mainComponent = builder.mainComponent;
    this.listModule = builder.listModule;
  }

  /**
   * Creates the presenter through ListPresenter_Factory, then runs the same member injection that
   * inject(ListPresenter) uses, so both paths set the same fields.
   */
  @Override
  public ListPresenter presenter() {
    return injectListPresenter(ListPresenter_Factory.newListPresenter());
  }

  @Override
  public ListAdapter adapter() {
    // The click listener is fetched from listModule first and passed as the adapter's argument;
    // both calls use the module instance given to the Builder.
    return ListModule_ProvidesListAdapterFactory.proxyProvidesListAdapter(listModule,
        ListModule_ProvidesListItemClickListenerFactory.proxyProvidesListItemClickListener(listModule));
  }

  @Override
  public void inject(ListPresenter listPresenter) {
    injectListPresenter(listPresenter);
  }

  /**
   * The body is empty, so a ListFragment passed here gets no fields set by this component.
   */
  @Override
  public void inject(ListFragment listFragment) {}

  /**
   * Each value comes from MainComponent at injection time and is passed through Preconditions.checkNotNull
   * with a message about null returns.
   */
  private ListPresenter injectListPresenter(ListPresenter instance) {
    ListPresenter_MembersInjector.injectListApi(instance,
        Preconditions.checkNotNull(mainComponent.listApi(),
            "Cannot return null from a non-@Nullable component method"));
    ListPresenter_MembersInjector.injectDetailsApi(instance,
        Preconditions.checkNotNull(mainComponent.detailsApi(),
            "Cannot return null from a non-@Nullable component method"));
    ListPresenter_MembersInjector.injectUserNoticeApi(instance,
        Preconditions.checkNotNull(mainComponent.userNoticeApi(),
            "Cannot return null from a non-@Nullable component method"));
    ListPresenter_MembersInjector.injectListItemEvent(instance,
        Preconditions.checkNotNull(mainComponent.listItemEvent(),
            "Cannot return null from a non-@Nullable component method"));
    // The details action helper field is filled from MainComponent.detailsToolbarHelper, whose
    // name differs from the field's.
    ListPresenter_MembersInjector.injectDetailsActionHelper(instance,
        Preconditions.checkNotNull(mainComponent.detailsToolbarHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each setter rejects null at once through checkNotNull, so build only has to catch a dependency
   * whose setter was never called.
   */
  public static final class Builder {
    private ListModule listModule;

    private MainComponent mainComponent;

    private Builder() {}

    public DaggerListComponent.Builder listModule(ListModule listModule) {
      this.listModule = Preconditions.checkNotNull(listModule);
      return this;
    }

    public DaggerListComponent.Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first missing dependency, checking ListModule before
     * MainComponent; for example, with neither set, the message names ListModule.
     */
    public ListComponent build() {
      if (listModule == null) {
        throw new IllegalStateException(ListModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerListComponent(this);
    }
  }
}
