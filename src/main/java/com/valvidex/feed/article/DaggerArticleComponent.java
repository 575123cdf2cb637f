/*
 * Creates article presenters and injects existing ones, in both cases taking detailsApi from
 * MainComponent. The Builder requires only a MainComponent. articleModule checks its argument for
 * null and keeps nothing.
 */
package com.valvidex.feed.article;

import com.valvidex.feed.dagger.MainComponent;

import dagger.internal.Preconditions;

public final class DaggerArticleComponent implements ArticleComponent {
  private MainComponent mainComponent;

  private DaggerArticleComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.mainComponent = builder.mainComponent;
  }

  @Override
  public ArticlePresenter presenter() {
    // Each call makes a new presenter, and its detailsApi is set before it is returned.
    return injectArticlePresenter(ArticlePresenter_Factory.newArticlePresenter());
  }

  @Override
  public void inject(ArticlePresenter presenter) {
    // This lets a presenter that already exists receive the same detailsApi as one created by
    // presenter().
    injectArticlePresenter(presenter);
  }

  private ArticlePresenter injectArticlePresenter(ArticlePresenter instance) {
    // A null from mainComponent.detailsApi() throws here, so a presenter never leaves with a null
    // detailsApi.
    ArticlePresenter_MembersInjector.injectDetailsApi(instance, Preconditions.checkNotNull(mainComponent.detailsApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainComponent mainComponent;

    private Builder() {
    }

    public ArticleComponent build() {
      // MainComponent is the only required part, and build() without it throws.
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerArticleComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder articleModule(ArticleModule articleModule) {
      Preconditions.checkNotNull(articleModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }
}
