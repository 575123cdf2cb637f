/*
 * Contract for the video screen: a presenter, a related-videos adapter, and injection into an
 * existing presenter.
 */
package com.valvidex.feed.video;

import com.valvidex.feed.list.UserScope;

@UserScope
interface VideoComponent {

  VideoPresenter presenter();

  OtherVideosAdapter adapter();

  void inject(VideoPresenter presenter);

}
