/*
 * Contract for obtaining a KernelPresenter with its dependencies filled in, or filling in an
 * existing one.
 */
package com.valvidex.feed.kernel;

import com.valvidex.feed.list.UserScope;

@UserScope
interface KernelComponent {

    KernelPresenter presenter();

    void inject(KernelPresenter presenter);
}
