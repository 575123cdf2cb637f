/*
 * Supplies a Realm from MainModule's provideRealm; get() calls the module on every request, so
 * unless the component caches it, each injection receives whatever instance the module returns at
 * that moment.
 */
package com.valvidex.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.Realm;

/**
 * Hands out {@link MainModule#provideRealm()}; the component decides whether it is cached.
 */
public final class MainModule_ProvideRealmFactory implements Factory<Realm> {
  private final MainModule module;

  public MainModule_ProvideRealmFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    return Preconditions.checkNotNull(
        module.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideRealmFactory create(MainModule module) {
    return new MainModule_ProvideRealmFactory(module);
  }

  public static Realm proxyProvideRealm(MainModule instance) {
    // Same null check for a caller holding the module directly.
    return Preconditions.checkNotNull(
        instance.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
