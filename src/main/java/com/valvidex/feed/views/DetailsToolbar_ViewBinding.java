/*
 * Connects a DetailsToolbar to its views. For each of seven actions (thumbs up, star, download,
 * wallpaper, details, browser, share) it binds a FrameLayout plus plain, Selected and Filled image
 * views. It routes the frame's click and long click to the toolbar's matching handlers. The
 * constructor does all the lookups and wiring; unbind reverses it once: it nulls the toolbar's
 * fields, detaches the listeners from the kept frame views and leaves the binding unusable.
 */
package com.valvidex.feed.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.feed.R;

/**
 * Binds the toolbar's frames and icons, and wires each frame's click and long click to the
 * toolbar's handlers; unbind undoes both.
 */
public class DetailsToolbar_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
   */
  private DetailsToolbar target;

  /**
   * Each frame view is kept apart from the toolbar's field so unbind can still remove its
   * listeners after those fields are nulled.
   */
  private View thumbsUpFrameView;

  private View starFrameView;

  private View downloadFrameView;

  private View wallpaperFrameView;

  private View detailsFrameView;

  private View browserFrameView;

  private View shareFrameView;

  public DetailsToolbar_ViewBinding(DetailsToolbar target) {
    // The toolbar serves as its own view root, so every id is searched among its descendants.
    this(target, target);
  }

  public DetailsToolbar_ViewBinding(final DetailsToolbar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The text names the field and methods that
    // needed it, for the error message.
    view = Utils.findRequiredView(source, R.id.thumbsUpFrame, "field 'thumbsUpFrame', method 'thumbsUpFrameClicked', and method 'thumbsUpLongPressed'");
    // castView checks that the found view is a FrameLayout before it is stored.
    target.thumbsUpFrame = Utils.castView(view, R.id.thumbsUpFrame, "field 'thumbsUpFrame'", FrameLayout.class);
    thumbsUpFrameView = view;
    // A debouncing listener ignores further clicks until the next frame after one is handled, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thumbsUpFrameClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's return value decides whether the long press is consumed. When true, the
        // plain click does not follow.
        return target.thumbsUpLongPressed();
      }
    });
    // Each action has three image views: plain, Selected and Filled.
    target.thumbsUp = Utils.findRequiredViewAsType(source, R.id.thumbsUp, "field 'thumbsUp'", ImageView.class);
    target.thumbsUpSelected = Utils.findRequiredViewAsType(source, R.id.thumbsUpSelected, "field 'thumbsUpSelected'", ImageView.class);
    target.thumbsUpFilled = Utils.findRequiredViewAsType(source, R.id.thumbsUpFilled, "field 'thumbsUpFilled'", ImageView.class);
    // The star frame is wired in the same way as thumbs up, as are the five frames after it.
    view = Utils.findRequiredView(source, R.id.starFrame, "field 'starFrame', method 'starFrameClicked', and method 'starLongPressed'");
    target.starFrame = Utils.castView(view, R.id.starFrame, "field 'starFrame'", FrameLayout.class);
    starFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.starFrameClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.starLongPressed();
      }
    });
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    target.starSelected = Utils.findRequiredViewAsType(source, R.id.starSelected, "field 'starSelected'", ImageView.class);
    target.starFilled = Utils.findRequiredViewAsType(source, R.id.starFilled, "field 'starFilled'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.downloadFrame, "field 'downloadFrame', method 'downloadFrameClicked', and method 'downloadLongPressed'");
    target.downloadFrame = Utils.castView(view, R.id.downloadFrame, "field 'downloadFrame'", FrameLayout.class);
    downloadFrameView = view;
    // Download clicks go through the same debounce as the other frames.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadFrameClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.downloadLongPressed();
      }
    });
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", ImageView.class);
    target.downloadSelected = Utils.findRequiredViewAsType(source, R.id.downloadSelected, "field 'downloadSelected'", ImageView.class);
    target.downloadFilled = Utils.findRequiredViewAsType(source, R.id.downloadFilled, "field 'downloadFilled'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallpaperFrame, "field 'wallpaperFrame', method 'wallpaperFrameClicked', and method 'wallpaperLongPressed'");
    target.wallpaperFrame = Utils.castView(view, R.id.wallpaperFrame, "field 'wallpaperFrame'", FrameLayout.class);
    wallpaperFrameView = view;
    // Wallpaper click and long click reach wallpaperFrameClicked and wallpaperLongPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallpaperFrameClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.wallpaperLongPressed();
      }
    });
    target.wallpaper = Utils.findRequiredViewAsType(source, R.id.wallpaper, "field 'wallpaper'", ImageView.class);
    target.wallpaperSelected = Utils.findRequiredViewAsType(source, R.id.wallpaperSelected, "field 'wallpaperSelected'", ImageView.class);
    target.wallpaperFilled = Utils.findRequiredViewAsType(source, R.id.wallpaperFilled, "field 'wallpaperFilled'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.detailsFrame, "field 'detailsFrame', method 'detailsFrameClicked', and method 'detailsLongPressed'");
    target.detailsFrame = Utils.castView(view, R.id.detailsFrame, "field 'detailsFrame'", FrameLayout.class);
    detailsFrameView = view;
    // Details click and long click reach detailsFrameClicked and detailsLongPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailsFrameClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.detailsLongPressed();
      }
    });
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", ImageView.class);
    target.detailsSelected = Utils.findRequiredViewAsType(source, R.id.detailsSelected, "field 'detailsSelected'", ImageView.class);
    target.detailsFilled = Utils.findRequiredViewAsType(source, R.id.detailsFilled, "field 'detailsFilled'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.browserFrame, "field 'browserFrame', method 'browserFrameClicked', and method 'browserLongPressed'");
    target.browserFrame = Utils.castView(view, R.id.browserFrame, "field 'browserFrame'", FrameLayout.class);
    browserFrameView = view;
    // Browser click and long click reach browserFrameClicked and browserLongPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.browserFrameClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.browserLongPressed();
      }
    });
    target.browser = Utils.findRequiredViewAsType(source, R.id.browser, "field 'browser'", ImageView.class);
    target.browserSelected = Utils.findRequiredViewAsType(source, R.id.browserSelected, "field 'browserSelected'", ImageView.class);
    target.browserFilled = Utils.findRequiredViewAsType(source, R.id.browserFilled, "field 'browserFilled'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shareFrame, "field 'shareFrame', method 'shareFrameClicked', and method 'shareLongPressed'");
    target.shareFrame = Utils.castView(view, R.id.shareFrame, "field 'shareFrame'", FrameLayout.class);
    shareFrameView = view;
    // Share click and long click reach shareFrameClicked and shareLongPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareFrameClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.shareLongPressed();
      }
    });
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.shareSelected = Utils.findRequiredViewAsType(source, R.id.shareSelected, "field 'shareSelected'", ImageView.class);
    target.shareFilled = Utils.findRequiredViewAsType(source, R.id.shareFilled, "field 'shareFilled'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailsToolbar target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a partly finished unbind leaves the binding unusable.
    this.target = null;

    // Nulling the fields lets the toolbar drop its references to the views.
    target.thumbsUpFrame = null;
    target.thumbsUp = null;
    target.thumbsUpSelected = null;
    target.thumbsUpFilled = null;
    target.starFrame = null;
    target.star = null;
    target.starSelected = null;
    target.starFilled = null;
    target.downloadFrame = null;
    target.download = null;
    target.downloadSelected = null;
    target.downloadFilled = null;
    target.wallpaperFrame = null;
    target.wallpaper = null;
    target.wallpaperSelected = null;
    target.wallpaperFilled = null;
    target.detailsFrame = null;
    target.details = null;
    target.detailsSelected = null;
    target.detailsFilled = null;
    target.browserFrame = null;
    target.browser = null;
    target.browserSelected = null;
    target.browserFilled = null;
    target.shareFrame = null;
    target.share = null;
    target.shareSelected = null;
    target.shareFilled = null;

    // Removing the listeners breaks the frames' references to the toolbar.
    thumbsUpFrameView.setOnClickListener(null);
    // Removing both listeners breaks the frame's references to the toolbar, through the listener
    // objects, for each of the seven frames.
    thumbsUpFrameView.setOnLongClickListener(null);
    thumbsUpFrameView = null;
    starFrameView.setOnClickListener(null);
    starFrameView.setOnLongClickListener(null);
    starFrameView = null;
    downloadFrameView.setOnClickListener(null);
    downloadFrameView.setOnLongClickListener(null);
    downloadFrameView = null;
    wallpaperFrameView.setOnClickListener(null);
    wallpaperFrameView.setOnLongClickListener(null);
    wallpaperFrameView = null;
    detailsFrameView.setOnClickListener(null);
    detailsFrameView.setOnLongClickListener(null);
    detailsFrameView = null;
    browserFrameView.setOnClickListener(null);
    browserFrameView.setOnLongClickListener(null);
    browserFrameView = null;
    shareFrameView.setOnClickListener(null);
    shareFrameView.setOnLongClickListener(null);
    // With the last frame reference gone, the binding holds no views.
    shareFrameView = null;
  }
}
