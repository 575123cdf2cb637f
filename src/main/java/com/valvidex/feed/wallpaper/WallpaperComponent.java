/*
 * UserScope-scoped contract for getting the wallpaper presenter and adapter and for injecting
 * presenters.
 */
package com.valvidex.feed.wallpaper;

import com.valvidex.feed.list.UserScope;

@UserScope
interface WallpaperComponent {
  WallpaperPresenter presenter();
  OtherWallpapersAdapter adapter();
  void inject(WallpaperPresenter wallpaperPresenter);
}
