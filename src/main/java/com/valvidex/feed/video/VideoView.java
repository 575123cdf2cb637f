/*
 * Details view for Video that also hands out a VideoComponent for injection.
 */
package com.valvidex.feed.video;

import com.valvidex.feed.details.BaseDetailsRelatedView;
import com.valvidex.feed.model.Video;

interface VideoView extends BaseDetailsRelatedView<Video> {
    VideoComponent getVideoComponent();
}
