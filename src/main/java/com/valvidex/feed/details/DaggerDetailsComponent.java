/*
 * Builds a DetailsComponent whose presenter method returns a new DetailsPresenter on every call.
 * The builder needs a MainComponent and throws IllegalStateException from build when none was set,
 * though the component keeps no reference to it. detailsModule only null-checks its argument and
 * otherwise has no effect.
 */
package com.valvidex.feed.details;

import com.valvidex.feed.dagger.MainComponent;

import dagger.internal.Preconditions;

/**
 * Dagger 2 - DaggerDetailsComponent class
 *     Responsible for providing the details presenter
 */
public final class DaggerDetailsComponent implements DetailsComponent {

    private DaggerDetailsComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public DetailsPresenter presenter() {
        return new DetailsPresenter();
    }

    public static final class Builder {
        private MainComponent mainComponent;

        private Builder() {
        }

        public DetailsComponent build() {
            if (mainComponent == null) {
                throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDetailsComponent(this);
        }

        /**
         * @deprecated The module is not used by this component and does not need to be set.
         */
        @Deprecated
        public Builder detailsModule(DetailsModule detailsModule) {
            Preconditions.checkNotNull(detailsModule);
            return this;
        }

        public Builder mainComponent(MainComponent mainComponent) {
            this.mainComponent = Preconditions.checkNotNull(mainComponent);
            return this;
        }
    }
}
