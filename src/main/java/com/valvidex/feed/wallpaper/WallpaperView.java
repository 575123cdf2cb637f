/*
 * View contract for the wallpaper screen that also exposes the component, which the presenter's
 * constructor uses for injection.
 */
package com.valvidex.feed.wallpaper;

import com.valvidex.feed.details.BaseDetailsRelatedView;
import com.valvidex.feed.model.Wallpaper;

interface WallpaperView extends BaseDetailsRelatedView<Wallpaper> {
  WallpaperComponent getWallpaperComponent();
}
