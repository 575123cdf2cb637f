/*
 * Connects VideoFragment's fields to views in the inflated layout and routes thumbnail clicks to
 * onThumbnailClick. The constructor runs the base binding first, then looks up each view by id,
 * and throws an exception naming the field when a view is missing or of the wrong type. unbind
 * clears every field and the click listener, then calls the base unbind.
 */
package com.valvidex.feed.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment_ViewBinding;

public class VideoFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private VideoFragment target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View thumbnailClickView;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.othersCont = Utils.findRequiredViewAsType(source, R.id.video_others_cont, "field 'othersCont'", LinearLayout.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.video_about_text, "field 'aboutText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.video_others_grid, "field 'recyclerView'", RecyclerView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.video_date, "field 'date'", TextView.class);
    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.video_about_title, "field 'aboutTitle'", TextView.class);
    // The thumbnail is looked up untyped first because the same view serves both the field and the
    // click handler, and it is cast afterward.
    view = Utils.findRequiredView(source, R.id.thumbnail, "field 'thumbnail' and method 'onThumbnailClick'");
    target.thumbnail = Utils.castView(view, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    thumbnailClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely, so
    // rapid taps open the player once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThumbnailClick();
      }
    });
    target.youtubeIcon = Utils.findRequiredViewAsType(source, R.id.youtube_icon, "field 'youtubeIcon'", ImageView.class);
    target.othersTitle = Utils.findRequiredViewAsType(source, R.id.video_others_title, "field 'othersTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.othersCont = null;
    target.aboutText = null;
    target.recyclerView = null;
    target.date = null;
    target.aboutTitle = null;
    target.thumbnail = null;
    target.youtubeIcon = null;
    target.othersTitle = null;

    // Removing the listener stops the thumbnail from calling into the fragment after unbinding.
    thumbnailClickView.setOnClickListener(null);
    thumbnailClickView = null;

    super.unbind();
  }
}
