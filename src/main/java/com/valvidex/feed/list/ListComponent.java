/*
 * Declares what the list screen's component supplies: a presenter, an adapter and injection into a
 * presenter or a fragment.
 */
package com.valvidex.feed.list;

@UserScope
interface ListComponent {
    void inject(ListPresenter listPresenter);

    void inject(ListFragment listFragment);

    ListPresenter presenter();

    ListAdapter adapter();
}
