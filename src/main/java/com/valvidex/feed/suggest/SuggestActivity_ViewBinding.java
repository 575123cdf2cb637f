/*
 * Connects a SuggestActivity to the views of its layout: the constructor looks up each required
 * view by resource id, stores it in the matching field of the activity, and installs click
 * listeners that forward taps to the activity's handler methods. It keeps the target and every
 * view that got a listener, so that unbind can later clear the activity's view fields and detach
 * those listeners. The activity's fields are filled only between construction and unbind, and
 * unbind may run once, since a second call throws. Lookups fail fast, so a layout lacking any
 * listed id stops construction with an exception naming the field or method that needed it.
 */
package com.valvidex.feed.suggest;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.valvidex.feed.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null and uses that null as its
   * already-unbound marker.
   */
  private SuggestActivity target;

  /**
   * This and the eleven View fields below each keep one view that received a click listener, so
   * unbind can remove it; five of those views have no activity field, which makes these the only
   * references to them.
   */
  private View view2131296713;

  private View view2131296541;

  private View view2131296471;

  private View view2131296412;

  private View view2131296401;

  private View view2131296407;

  private View view2131296463;

  private View view2131296409;

  private View view2131296399;

  private View view2131296850;

  private View view2131296410;

  private View view2131296646;

  /**
   * Searches from the window's decor view, so the whole window's hierarchy is covered; the content
   * view must already be set or the first required lookup throws.
   */
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root under which every id is looked up; target is final so the anonymous
   * listeners can call back into it.
   */
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a listener, so
    // one lookup serves both.
    View view;
    // Throws if the id is absent under source or the view is not of the given class, and the
    // quoted text names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound as a plain View, so any widget type in the layout is accepted for root.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.checkPage = Utils.findRequiredViewAsType(source, R.id.check_page, "field 'checkPage'", ScrollView.class);
    target.existsPage = Utils.findRequiredViewAsType(source, R.id.exists_page, "field 'existsPage'", ScrollView.class);
    target.votedPage = Utils.findRequiredViewAsType(source, R.id.voted_page, "field 'votedPage'", ScrollView.class);
    target.createPage = Utils.findRequiredViewAsType(source, R.id.create_page, "field 'createPage'", ScrollView.class);
    target.createdPage = Utils.findRequiredViewAsType(source, R.id.created_page, "field 'createdPage'", ScrollView.class);
    target.loadExistingPage = Utils.findRequiredViewAsType(source, R.id.load_existing_page, "field 'loadExistingPage'", ScrollView.class);
    target.searchUrlInput = Utils.findRequiredViewAsType(source, R.id.search_url, "field 'searchUrlInput'", MaterialEditText.class);
    // Found once as a plain View, then castView checks its type for the field, and the same object
    // gets the listener below.
    view = Utils.findRequiredView(source, R.id.search_url_submit, "field 'searchUrlSubmit' and method 'urlSubmit'");
    target.searchUrlSubmit = Utils.castView(view, R.id.search_url_submit, "field 'searchUrlSubmit'", Button.class);
    // Kept here so unbind can detach the listener even after the activity's field has been nulled.
    view2131296713 = view;
    // DebouncingOnClickListener ignores further clicks, from any listener of this kind, until a
    // re-enable step posted with the first click runs on the main thread, so a rapid double tap
    // reaches urlSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.urlSubmit();
      }
    });
    // Setting the listener makes the image itself clickable, and taps on it call itemClicked.
    view = Utils.findRequiredView(source, R.id.image_url, "field 'existsImageUrl' and method 'itemClicked'");
    target.existsImageUrl = Utils.castView(view, R.id.image_url, "field 'existsImageUrl'", ImageView.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClicked();
      }
    });
    target.existsTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'existsTitle'", TextView.class);
    target.existsDateRelative = Utils.findRequiredViewAsType(source, R.id.date_relative, "field 'existsDateRelative'", TextView.class);
    target.existsType = Utils.findRequiredViewAsType(source, R.id.type, "field 'existsType'", TextView.class);
    target.existsStatus = Utils.findRequiredViewAsType(source, R.id.exists_status, "field 'existsStatus'", TextView.class);
    target.existsText = Utils.findRequiredViewAsType(source, R.id.exists_text, "field 'existsText'", TextView.class);
    target.existsBottomShadow = Utils.findRequiredViewAsType(source, R.id.bottom_shadow, "field 'existsBottomShadow'", ImageView.class);
    target.existsHideableViews = Utils.findRequiredViewAsType(source, R.id.hideable_views, "field 'existsHideableViews'", FrameLayout.class);
    // Cast as TextView, so a Button in the layout also passes the check, since Button extends
    // TextView.
    view = Utils.findRequiredView(source, R.id.exists_button, "field 'existsButton' and method 'existsButtonClicked'");
    target.existsButton = Utils.castView(view, R.id.exists_button, "field 'existsButton'", TextView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.existsButtonClicked();
      }
    });
    target.existsLatestVersion = Utils.findRequiredViewAsType(source, R.id.latest_version, "field 'existsLatestVersion'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.create_url, "field 'createUrl' and method 'createUrlClicked'");
    target.createUrl = Utils.castView(view, R.id.create_url, "field 'createUrl'", TextView.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createUrlClicked();
      }
    });
    target.createTitle = Utils.findRequiredViewAsType(source, R.id.create_form_title, "field 'createTitle'", TextView.class);
    target.createCategoryGrid = Utils.findRequiredViewAsType(source, R.id.create_category_grid, "field 'createCategoryGrid'", GridLayout.class);
    target.createDeviceSpecific = Utils.findRequiredViewAsType(source, R.id.create_form_device_specific, "field 'createDeviceSpecific'", AppCompatCheckBox.class);
    target.createDescription = Utils.findRequiredViewAsType(source, R.id.create_form_description, "field 'createDescription'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.create_form_banner, "field 'createBanner' and method 'onBannerImageClicked'");
    target.createBanner = Utils.castView(view, R.id.create_form_banner, "field 'createBanner'", ImageView.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerImageClicked();
      }
    });
    // Only bound as a field; its taps are handled through the container view found next.
    target.createSubmitButton = Utils.findRequiredViewAsType(source, R.id.create_submit_button, "field 'createSubmitButton'", Button.class);
    target.createSubmitExtraButton = Utils.findRequiredViewAsType(source, R.id.create_submit_extra_button, "field 'createSubmitExtraButton'", Button.class);
    // The click target for createSubmitButton is this container, not the createSubmitButton Button
    // bound above, which gets no listener here.
    view = Utils.findRequiredView(source, R.id.create_submit_button_cont, "field 'createSubmitButtonCont' and method 'createSubmitButton'");
    // Assigned without castView, so the field receives whatever view type the layout holds.
    target.createSubmitButtonCont = view;
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createSubmitButton();
      }
    });
    target.createAdditionalIcon = Utils.findRequiredViewAsType(source, R.id.create_form_additional_icon, "field 'createAdditionalIcon'", ImageView.class);
    target.createAdditionalCont = Utils.findRequiredViewAsType(source, R.id.create_form_additional_cont, "field 'createAdditionalCont'", LinearLayout.class);
    target.voteSuccessText = Utils.findRequiredViewAsType(source, R.id.vote_success_text, "field 'voteSuccessText'", TextView.class);
    target.enableSuggestIntentText = Utils.findRequiredViewAsType(source, R.id.enable_suggest_intent_text, "field 'enableSuggestIntentText'", TextView.class);
    // Wired as a click listener, so onSuggestIntentSwitchClicked runs on user taps but not when
    // code calls setChecked.
    view = Utils.findRequiredView(source, R.id.enable_suggest_intent_switch, "field 'enableSuggestIntentSwitch' and method 'onSuggestIntentSwitchClicked'");
    target.enableSuggestIntentSwitch = Utils.castView(view, R.id.enable_suggest_intent_switch, "field 'enableSuggestIntentSwitch'", SwitchCompat.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuggestIntentSwitchClicked();
      }
    });
    target.pendingLookupText = Utils.findRequiredViewAsType(source, R.id.pending_lookup_text, "field 'pendingLookupText'", TextView.class);
    // From here on, views only carry a handler: the description names just the method, and the
    // stored field is their sole reference in this class.
    view = Utils.findRequiredView(source, R.id.create_submit_extra_button_cont, "method 'createSubmitExtraButton'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createSubmitExtraButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_form_additional_drop, "method 'createAdditionalDropClicked'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAdditionalDropClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vote_success_button, "method 'voteSuccessClicked'");
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voteSuccessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_success_button, "method 'createSuccessClicked'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createSuccessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pending_lookup_retry_button, "method 'pendingLookupRetryClicked'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingLookupRetryClicked();
      }
    });
  }

  /**
   * Clears everything the constructor set up; it may run only once per binding.
   */
  @Override
  public void unbind() {
    SuggestActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above rejects every later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; the activity object itself
    // is not released here.
    target.toolbar = null;
    target.root = null;
    target.checkPage = null;
    target.existsPage = null;
    target.votedPage = null;
    target.createPage = null;
    target.createdPage = null;
    target.loadExistingPage = null;
    target.searchUrlInput = null;
    target.searchUrlSubmit = null;
    target.existsImageUrl = null;
    target.existsTitle = null;
    target.existsDateRelative = null;
    target.existsType = null;
    target.existsStatus = null;
    target.existsText = null;
    target.existsBottomShadow = null;
    target.existsHideableViews = null;
    target.existsButton = null;
    target.existsLatestVersion = null;
    target.createUrl = null;
    target.createTitle = null;
    target.createCategoryGrid = null;
    target.createDeviceSpecific = null;
    target.createDescription = null;
    target.createBanner = null;
    target.createSubmitButton = null;
    target.createSubmitExtraButton = null;
    target.createSubmitButtonCont = null;
    target.createAdditionalIcon = null;
    target.createAdditionalCont = null;
    target.voteSuccessText = null;
    target.enableSuggestIntentText = null;
    target.enableSuggestIntentSwitch = null;
    target.pendingLookupText = null;

    // Detaching each listener removes the anonymous class, which holds the target, from its view,
    // and the stored field is then nulled too.
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
  }
}
