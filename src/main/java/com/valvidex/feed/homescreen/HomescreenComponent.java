/*
 * Declares what the homescreen screen obtains from its object graph: a presenter, a grid adapter,
 * and injection into an existing presenter.
 */
package com.valvidex.feed.homescreen;

import com.valvidex.feed.list.UserScope;

@UserScope
interface HomescreenComponent {
    HomescreenPresenter presenter();
    OtherHomescreensAdapter adapter();
    void inject(HomescreenPresenter presenter);
}
