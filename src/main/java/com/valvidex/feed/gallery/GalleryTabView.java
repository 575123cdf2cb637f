/*
 * Shows one gallery item as a zoomable full-screen photo and switches the system bars and the
 * activity's toolbars on tap. The constructor loads the item's thumbnail first; when that load
 * finishes or fails, it releases the postponed shared-element transition for the starting item and
 * then queues the full-size image, which replaces the thumbnail. The field visible tracks
 * immersive mode across taps and system callbacks, and transitioned lets two separate paths start
 * the activity's enter transition at most once.
 */
package com.valvidex.feed.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.model.BaseDetail;
import com.valvidex.feed.utils.ConnectionUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import trikita.log.Log;

public class GalleryTabView<M extends BaseDetail> extends RelativeLayout implements OnPhotoTapListener {
  @BindView(R.id.fullscreen_image)
  PhotoView fullscreenImage;

  Picasso picasso;
  Context context;
  GalleryActivity parentActivity;
  /**
   * Both targets are kept in fields because Picasso holds targets only weakly, so a load could be
   * dropped before its callback runs.
   */
  Target thumbTarget;
  Target fullTarget;
  /**
   * True while the system bars and toolbars are shown; toggleVisibility is the only method that
   * flips it.
   */
  boolean visible = true;
  /**
   * Set by whichever of the pre-draw listener or the 200 ms timer starts the enter transition
   * first, so the other path then does nothing.
   */
  boolean transitioned = false;
  private View decorView;

  public GalleryTabView(Context context) {
    super(context);
  }

  @SuppressWarnings("unchecked")
  public GalleryTabView(Context context, M item, int maxWidth, int maxHeight, int index, boolean isStartingItem) {
    super(context);
    this.context = context;
    // The context must be a GalleryActivity; any other context fails this cast.
    parentActivity = (GalleryActivity) this.context;

    inflate(this.context, R.layout.gallery_tab_view, this);
    ButterKnife.bind(this);

    picasso = FeedApplication.getMainComponent().picasso();
    // Gives each page a distinct shared-element name, e.g. index 3 gives image_3.
    fullscreenImage.setTransitionName("image_" + index);
    fullscreenImage.setOnPhotoTapListener(this);

    thumbTarget = new Target() {
      @Override
      public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        fullscreenImage.setImageBitmap(bitmap);
        // The transition check comes before the full image request so the starting page animates
        // in showing the thumbnail.
        checkPostponedTransition(isStartingItem);
        fetchFullImage(item, maxWidth, maxHeight);
      }

      @Override
      public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // A failed thumbnail still releases the transition and tries the full image, so the page
        // is not left waiting.
        checkPostponedTransition(isStartingItem);
        fetchFullImage(item, maxWidth, maxHeight);
      }

      @Override
      public void onPrepareLoad(Drawable placeHolderDrawable) {
        fullscreenImage.setImageDrawable(placeHolderDrawable);
      }
    };

    picasso.load(item.getThumbnailImageUrl())
        .placeholder(R.drawable.ic_loading_ss)
        .into(thumbTarget);

    // Fallback for a slow thumbnail: if no pre-draw pass has started the transition within 200 ms,
    // this timer starts it on the main thread.
    if (isStartingItem) {
      Observable.just(null)
          .delay(200, TimeUnit.MILLISECONDS)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(ignore -> {
            if(!transitioned) {
              transitioned = true;
              parentActivity.startPostponedEnterTransition();
            }
          }, e -> {
            // errors are ignored
          });
    }

    decorView = parentActivity.getWindow().getDecorView();
    setClickable(true);
    // When the bars come back on their own, such as after an edge swipe in immersive mode, this
    // resets visible so the toolbars follow the bars.
    setOnSystemUiVisibilityChangeListener(visibility -> {
      if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
        // we're back into the normal flow from the system controls
        if (!visible) {
          toggleVisibility();
        }
      }
    });
    showSystemUI(); // start the gallery with the system UI up and hide them on click
  }

  private void hideToolbars() {
    if (parentActivity == null) return;
    parentActivity.hideToolbars();
  }

  private void showToolbars() {
    if (parentActivity == null) return;
    parentActivity.showToolbars(0, 400);
  }

  /**
   * Only the starting item waits for its next draw; the listener removes itself after one call and
   * returns false, which cancels that single drawing pass.
   */
  private void checkPostponedTransition(boolean isStartingItem) {
    if (isStartingItem) {
      fullscreenImage.getViewTreeObserver().addOnPreDrawListener(
          new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
              if(!transitioned) {
                transitioned = true;
                parentActivity.startPostponedEnterTransition();
              }
              fullscreenImage.getViewTreeObserver().removeOnPreDrawListener(this);
              return false;
            }
          }
      );
    }
  }

  /**
   * Skipped entirely in data-saving mode, leaving the thumbnail as the final image.
   */
  private void fetchFullImage(M item, int maxWidth, int maxHeight) {
    //don't load the full image if we're saving data
    if (ConnectionUtils.saveData(context)) {
      return;
    }
    fullTarget = new Target() {
      @Override
      public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        fullscreenImage.setImageBitmap(bitmap);
      }

      @Override
      public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        Log.d("fullscreen image wasCancelled [%s]", item.getFullImageUrl());
      }

      @Override
      public void onPrepareLoad(Drawable placeHolderDrawable) {
      }
    };

    // The full image fits within maxWidth by maxHeight keeping its aspect ratio, skips the fade,
    // and is kept out of Picasso's memory cache; the Picasso call runs on the main thread.
    Observable.just(null)
        .delay(200, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ignore -> picasso.load(item.getFullImageUrl())
            .noFade()
            .resize(maxWidth, maxHeight)
            .centerInside()
            .transform(FeedApplication.getMainComponent().config565Transformation())
            .memoryPolicy(MemoryPolicy.NO_STORE)
            .into(fullTarget));
  }

  /**
   * Flips between immersive mode with hidden toolbars and normal mode with shown toolbars.
   */
  private void toggleVisibility() {
    if (visible) {
      visible = false;
      hideSystemUI();
      hideToolbars();
    } else {
      visible = true;
      showSystemUI();
      showToolbars();
    }
  }

  private void hideSystemUI() {
    // The IMMERSIVE flag keeps the bars hidden across touches until the user swipes from an edge.
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE
        | View.SYSTEM_UI_FLAG_LOW_PROFILE);
  }

  private void showSystemUI() {
    // Keeps hideSystemUI's layout flags so the image does not shift when the bars reappear over
    // it.
    decorView
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
  }

  @Override
  public void onPhotoTap(ImageView view, float x, float y) {
    toggleVisibility();
  }
}
