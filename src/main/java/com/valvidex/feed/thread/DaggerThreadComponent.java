/*
 * Dagger-generated ThreadComponent that takes DetailsApi from a MainComponent dependency and
 * writes it into ThreadPresenter. presenter() creates a new presenter and injects it, while
 * inject() fills one created elsewhere. The Builder must receive a MainComponent before build, or
 * build throws IllegalStateException.
 */
package com.valvidex.feed.thread;

import com.valvidex.feed.dagger.MainComponent;

import dagger.internal.Preconditions;

public final class DaggerThreadComponent implements ThreadComponent {
  private MainComponent mainComponent;

  private DaggerThreadComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.mainComponent = builder.mainComponent;
  }

  @Override
  public ThreadPresenter presenter() {  
    return injectThreadPresenter(ThreadPresenter_Factory.newThreadPresenter());
  }

  @Override
  public void inject(ThreadPresenter presenter) {  
    injectThreadPresenter(presenter);
  }

  private ThreadPresenter injectThreadPresenter(ThreadPresenter instance) {  
    // mainComponent.detailsApi() is called again on every injection, and a null result makes
    // checkNotNull throw with this message.
    ThreadPresenter_MembersInjector.injectDetailsApi(instance, Preconditions.checkNotNull(mainComponent.detailsApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainComponent mainComponent;

    private Builder() {  
    }

    public ThreadComponent build() {  
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerThreadComponent(this);
    }

    public Builder mainComponent(MainComponent mainComponent) {  
      // Rejects null right away, so the check in build fires only when mainComponent was never
      // called.
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }
}
