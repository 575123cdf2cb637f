/*
 * Gets the click listener from an ArticleModule. Both get() and the static proxy call the module
 * on each use and throw NullPointerException with a message if it returns null. create only wraps
 * the given module.
 */
package com.valvidex.feed.article;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleModule_ProvidesOnClickListenerFactory implements Factory<View.OnClickListener> {
  private final ArticleModule module;

  public ArticleModule_ProvidesOnClickListenerFactory(ArticleModule module) {
    this.module = module;
  }

  @Override
  public View.OnClickListener get() {
    return Preconditions.checkNotNull(module.providesOnClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ArticleModule_ProvidesOnClickListenerFactory create(ArticleModule module) {
    return new ArticleModule_ProvidesOnClickListenerFactory(module);
  }

  public static View.OnClickListener proxyProvidesOnClickListener(ArticleModule instance) {
    return Preconditions.checkNotNull(instance.providesOnClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
