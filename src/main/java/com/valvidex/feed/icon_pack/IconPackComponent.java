/*
 * Lists what the icon pack screen gets from its dependency graph, scoped by UserScope.
 */
package com.valvidex.feed.icon_pack;

import com.valvidex.feed.list.UserScope;
import com.valvidex.feed.rom.ScreenshotsAdapter;

@UserScope
interface IconPackComponent {
  IconPackPresenter presenter();
  ScreenshotsAdapter adapter();
  void inject(IconPackPresenter presenter);
}
