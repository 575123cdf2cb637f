/*
 * Hands out AppModule's click listener as a Dagger Factory, through get or through the static
 * proxy method. Both paths reject a null listener with a NullPointerException that carries the
 * message below, because the provider method is not marked @Nullable.
 */
package com.valvidex.feed.app;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesOnClickListenerFactory implements Factory<View.OnClickListener> {
  private final AppModule module;

  public AppModule_ProvidesOnClickListenerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public View.OnClickListener get() {  
    return Preconditions.checkNotNull(
        module.providesOnClickListener(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesOnClickListenerFactory create(AppModule module) {
    return new AppModule_ProvidesOnClickListenerFactory(module);
  }

  public static View.OnClickListener proxyProvidesOnClickListener(AppModule instance) {  
    return Preconditions.checkNotNull(
        instance.providesOnClickListener(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
