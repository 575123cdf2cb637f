/*
 * Wires a grid cell's image view into an ImageGridAdapter.ViewHolder. The constructor looks the
 * view up, stores it in the holder, and sends its debounced clicks to itemClicked. unbind clears
 * the field and detaches the listener again. It may run only once, because a second call throws.
 */
package com.valvidex.feed.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.feed.R;

public class ImageGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageGridAdapter.ViewHolder target;

  /**
   * Keeps the clicked view so that unbind can detach its listener; it stays null when findViewById
   * found nothing.
   */
  private View view2131296541;

  @UiThread
  public ImageGridAdapter$ViewHolder_ViewBinding(final ImageGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.image_url);
    target.imageUrl = Utils.castView(view, R.id.image_url, "field 'imageUrl'", ImageView.class);
    if (view != null) {
      view2131296541 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemClicked();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUrl = null;

    // Only a view that got a listener in the constructor needs to have it removed.
    if (view2131296541 != null) {
      view2131296541.setOnClickListener(null);
      view2131296541 = null;
    }
  }
}
