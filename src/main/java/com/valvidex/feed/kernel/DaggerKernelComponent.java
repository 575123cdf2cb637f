/*
 * Builds KernelPresenter instances and fills their detailsApi field from a MainComponent supplied
 * through the nested Builder. Builder.mainComponent must be called before build, which otherwise
 * throws IllegalStateException. Both presenter and inject go through injectKernelPresenter, so a
 * presenter gets its detailsApi the same way whether it is created here or passed in.
 */
package com.valvidex.feed.kernel;

import com.valvidex.feed.dagger.MainComponent;

import dagger.internal.Preconditions;

public final class DaggerKernelComponent implements KernelComponent {
  private MainComponent mainComponent;

  private DaggerKernelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.mainComponent = builder.mainComponent;
  }

  @Override
  public KernelPresenter presenter() {
    // Each call creates a new presenter; nothing here caches it.
    return injectKernelPresenter(KernelPresenter_Factory.newKernelPresenter());
  }

  @Override
  public void inject(KernelPresenter presenter) {
    injectKernelPresenter(presenter);
  }

  private KernelPresenter injectKernelPresenter(KernelPresenter instance) {
    // Throws NullPointerException with this message if mainComponent.detailsApi() returns null.
    KernelPresenter_MembersInjector.injectDetailsApi(instance, Preconditions.checkNotNull(mainComponent.detailsApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainComponent mainComponent;

    private Builder() {
    }

    public KernelComponent build() {
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerKernelComponent(this);
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }
}
