/*
 * Wires the category filter screen from the single ListFilterModule supplied through the Builder.
 * categoryAdapter asks the module for its click listener and passes it to the module's adapter
 * method, and inject stores such an adapter in a ListFilterFragment. Every call goes back to the
 * module, which builds a new adapter or presenter each time.
 */
package com.valvidex.feed.list;

import dagger.internal.Preconditions;

public final class DaggerListFilterComponent implements ListFilterComponent {
  private ListFilterModule listFilterModule;

  private DaggerListFilterComponent(DaggerListFilterComponent.Builder builder) {
    initialize(builder);
  }

  public static DaggerListFilterComponent.Builder builder() {
    return new DaggerListFilterComponent.Builder();
  }

  private void initialize(final DaggerListFilterComponent.Builder builder) {
    this.listFilterModule = builder.listFilterModule;
  }

  @Override
  public ListFilterPresenter presenter() {
    return ListFilterModule_ProvidesListFilterPresenterFactory.proxyProvidesListFilterPresenter(listFilterModule);
  }

  @Override
  public CategoryAdapter categoryAdapter() {
    return ListFilterModule_ProvidesCategoryAdapterFactory.proxyProvidesCategoryAdapter(listFilterModule,
        ListFilterModule_ProvidesCategoryClickListenerFactory.proxyProvidesCategoryClickListener(listFilterModule));
  }

  @Override
  public void inject(ListFilterFragment listFilterFragment) {
    injectListFilterFragment(listFilterFragment);
  }

  /**
   * Calls categoryAdapter(), so the fragment gets the same wiring as a direct adapter request.
   */
  private ListFilterFragment injectListFilterFragment(ListFilterFragment instance) {
    ListFilterFragment_MembersInjector.injectCategoryAdapter(instance, categoryAdapter());
    return instance;
  }

  public static final class Builder {
    private ListFilterModule listFilterModule;

    private Builder() {}

    public DaggerListFilterComponent.Builder listFilterModule(ListFilterModule listFilterModule) {
      this.listFilterModule = Preconditions.checkNotNull(listFilterModule);
      return this;
    }

    /**
     * The setter already rejects null, so this check only catches a Builder whose listFilterModule
     * setter was never called.
     */
    public ListFilterComponent build() {
      if (listFilterModule == null) {
        throw new IllegalStateException(ListFilterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerListFilterComponent(this);
    }
  }
}
