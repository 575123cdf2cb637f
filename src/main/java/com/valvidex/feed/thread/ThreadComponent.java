/*
 * Dagger component for the thread screen, scoped with UserScope, that creates or injects
 * ThreadPresenter.
 */
package com.valvidex.feed.thread;

import com.valvidex.feed.list.UserScope;

@UserScope
interface ThreadComponent {
    void inject(ThreadPresenter presenter);

    ThreadPresenter presenter();
}
