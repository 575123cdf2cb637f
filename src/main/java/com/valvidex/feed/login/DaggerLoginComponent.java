/*
 * Builds LoginPresenter instances for the login screen from a parent MainComponent: the Builder
 * must receive a non-null MainComponent before build(), and each presenter() call asks that parent
 * for the OAuth handler, the Google sign-in handler and the user API, rejecting any null.
 */
package com.valvidex.feed.login;

import com.valvidex.feed.dagger.MainComponent;

import dagger.internal.Preconditions;

/**
 * Component for the login screen; it holds no scoped state, so every presenter() call builds a
 * fresh presenter from the parent component's sign-in handlers and user API.
 */
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Set once in initialize and never changed afterwards; no other state is kept here.
   */
  private MainComponent mainComponent;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.mainComponent = builder.mainComponent;
  }

  @Override
  public LoginPresenter presenter() {
    return new LoginPresenter(
        Preconditions.checkNotNull(
            mainComponent.oAuthHandler(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            mainComponent.googleSignInHandler(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            mainComponent.userApi(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private MainComponent mainComponent;

    private Builder() {}

    public LoginComponent build() {
      // Calling build() without mainComponent(...) throws IllegalStateException naming
      // MainComponent, since presenter() would otherwise dereference null.
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder mainComponent(MainComponent mainComponent) {
      // A null argument fails here with a NullPointerException, before build() is reached.
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }
  }
}
