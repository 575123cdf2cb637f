/*
 * Builds DrawerComponent instances that need no inputs. The Builder carries no state.
 */
package com.valvidex.feed.drawer;

public final class DaggerDrawerComponent implements DrawerComponent {
  private DaggerDrawerComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  public static DrawerComponent create() {
    return new Builder().build();
  }

  @Override
  public DrawerPresenter presenter() {
    // Each call constructs a fresh DrawerPresenter rather than returning a shared one.
    return new DrawerPresenter();
  }

  public static final class Builder {
    private Builder() {}

    public DrawerComponent build() {
      return new DaggerDrawerComponent(this);
    }
  }
}
