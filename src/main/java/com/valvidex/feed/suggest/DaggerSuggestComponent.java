/*
 * Wires the suggest screen's dependencies: the Builder takes a required MainComponent and an
 * optional SuggestModule, build hands both to the private constructor, and initialize chains two
 * providers. One gives Retrofit from the parent; the other gives PendingApi from the module's
 * factory over it. Both presenter() and inject go through injectSuggestPresenter, so a presenter
 * made here and one handed in end up with the same PendingApi.
 */
package com.valvidex.feed.suggest;

import com.valvidex.feed.dagger.MainComponent;
import com.valvidex.feed.retrofit.PendingApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Component for the suggest screen. The PendingApi is made once per component from the parent
 * component's Retrofit; every presenter() call builds a fresh presenter that gets it.
 */
public final class DaggerSuggestComponent implements SuggestComponent {
  private Provider<Retrofit> retrofitInstanceProvider;

  private Provider<PendingApi> providesPendingAPiProvider;

  private DaggerSuggestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SuggestPresenter getSuggestPresenter() {
    // The presenter is constructed without arguments and only then gets its field set.
    return injectSuggestPresenter(SuggestPresenter_Factory.newSuggestPresenter());
  }

  private void initialize(final Builder builder) {
    // The Retrofit provider asks the parent on each get, so this component keeps no Retrofit of
    // its own.
    this.retrofitInstanceProvider =
        new com_valvidex_feed_dagger_MainComponent_retrofitInstance(builder.mainComponent);
    // DoubleCheck caches the first PendingApi the module makes, so the module's factory and the
    // parent's Retrofit are only asked once, on the first get.
    this.providesPendingAPiProvider =
        DoubleCheck.provider(
            SuggestModule_ProvidesPendingAPiFactory.create(
                builder.suggestModule, retrofitInstanceProvider));
  }

  @Override
  public void inject(SuggestPresenter suggestPresenter) {
    injectSuggestPresenter(suggestPresenter);
  }

  @Override
  public SuggestPresenter presenter() {
    return getSuggestPresenter();
  }

  @Override
  public PendingApi pendingApi() {
    return providesPendingAPiProvider.get();
  }

  private SuggestPresenter injectSuggestPresenter(SuggestPresenter instance) {
    SuggestPresenter_MembersInjector.injectPendingApi(instance, providesPendingAPiProvider.get());
    return instance;
  }

  public static final class Builder {
    private SuggestModule suggestModule;

    private MainComponent mainComponent;

    private Builder() {}

    /**
     * The module has a no-argument constructor, so it is made here when none was given; the parent
     * component is required.
     */
    public SuggestComponent build() {
      if (suggestModule == null) {
        this.suggestModule = new SuggestModule();
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSuggestComponent(this);
    }

    public Builder suggestModule(SuggestModule suggestModule) {
      // A null module or parent is rejected here at once, not at build time.
      this.suggestModule = Preconditions.checkNotNull(suggestModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }

  /**
   * Hands on the parent component's Retrofit each time it is asked.
   */
  private static class com_valvidex_feed_dagger_MainComponent_retrofitInstance
      implements Provider<Retrofit> {
    private final MainComponent mainComponent;

    com_valvidex_feed_dagger_MainComponent_retrofitInstance(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public Retrofit get() {
      // A parent returning a null Retrofit fails here with a NullPointerException carrying this
      // message.
      return Preconditions.checkNotNull(
          mainComponent.retrofitInstance(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
