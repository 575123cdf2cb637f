/*
 * Interface exposing the details presenter, annotated with the UserScope scope.
 */
package com.valvidex.feed.details;

import com.valvidex.feed.list.UserScope;

@UserScope
interface DetailsComponent {
    DetailsPresenter presenter();
}
