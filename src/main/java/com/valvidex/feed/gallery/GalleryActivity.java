/*
 * Shows a list of details as a full-screen swipeable image gallery, entered and left with a
 * shared-element transition, and tells the caller which item was showing on exit. onCreate reads
 * the list's identity from intent extras and loads the items synchronously from RelatedDataStore.
 * It then either closes at once when nothing came back, or sets up the pager, both toolbars and a
 * page listener that keeps currentPosition, the title and the details toolbar in step. On exit,
 * finishAfterTransition sets isReturning, copies the current item's id, title and image url into
 * the result intent, and the shared element callback uses the same fields to choose the image that
 * animates back. Download and snackbar receivers live from onCreate to onDestroy.
 */
package com.valvidex.feed.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.valvidex.feed.R;
import com.valvidex.feed.details.RelatedDataStore;
import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.helpers.DownloadHelper;
import com.valvidex.feed.helpers.SnackbarHelper;
import com.valvidex.feed.list.DetailsTransition;
import com.valvidex.feed.list.FadeTransition;
import com.valvidex.feed.model.BaseDetail;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.views.DetailsToolbar;
import com.valvidex.feed.views.HackyViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import trikita.log.Log;

public class GalleryActivity<M extends BaseDetail> extends AppCompatActivity
        implements DetailsActionHelper.GalleryCallback  {
    /**
     * Set only in finishAfterTransition; while false the shared element callback leaves the
     * framework's mapping untouched, so only the return transition is remapped.
     */
    private boolean isReturning;
    private int startPosition; // Used to get from LIST
    private int currentPosition; // Used to set to LIST

    List<M> listItems; // items in the gallery
    /**
     * Used both as a store key and echoed back to the caller as "detail_type".
     */
    int listType;
    String listName;
    /**
     * Read from the "detail_id" extra and passed to RelatedDataStore to identify the list, whereas
     * detailId holds the item on screen when the gallery closes.
     */
    long listId;

    boolean detailLaunched; // was a detail launched from within the gallery
    /**
     * These three are filled by setCurrentDetails just before the result intent is built, and are
     * unset until then.
     */
    long detailId;
    String detailTitle;
    String detailImageUrl;
    /**
     * When true, the store yields a single value instead of a list, and the toolbar starts with a
     * blank title.
     */
    private boolean launchedFromBanner;

    GalleryPagerAdapter<M> pagerAdapter; // adapter that creates the pager views

    DownloadHelper.DownloadBroadcast downloadBroadcast;
    SnackbarHelper.SnackbarBroadcast snackbarBroadcast;


    @BindView(R.id.snackbar_cont) CoordinatorLayout snackbarCont;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.details_toolbar) DetailsToolbar detailsToolbar;
    @BindView(R.id.gallery_toolbar_cont) RelativeLayout galleryToolbarCont;
    @BindView(R.id.pager) HackyViewPager pager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Force the locale to English
        Utils.forceEnglish(this);

        super.onCreate(savedInstanceState);
        // Missing extras fall back to position 0, type 0 and id -1.
        startPosition = getIntent().getIntExtra("starting_list_position", 0);
        listType = getIntent().getIntExtra("list_type", 0);
        listName = getIntent().getStringExtra("list_name");
        listId = getIntent().getLongExtra("detail_id", -1);
        launchedFromBanner = getIntent().getBooleanExtra("banner_launched_bool", false);

        Log.d("type [%s] | name [%s] | id [%s] | launchedFromBanner [%s]", listType, listName, listId, launchedFromBanner);

        DetailsTransition listTransition = new DetailsTransition();
        FadeTransition fadeTransition = new FadeTransition();
        listTransition.setDuration(250);
        getWindow().setSharedElementEnterTransition(listTransition);
        getWindow().setSharedElementExitTransition(listTransition);
        getWindow().setEnterTransition(fadeTransition);
        // A null exit transition means nothing fades when this activity launches another one; only
        // the enter side uses the fade.
        getWindow().setExitTransition(null);

        getWindow().setNavigationBarColor(Utils.getColor(this, R.color.translucent_statusbar));
        getWindow().setStatusBarColor(Utils.getColor(this, R.color.translucent_statusbar));

        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);

        // Receivers are registered after ButterKnife.bind because they are handed snackbarCont,
        // which is only bound at that point.
        downloadBroadcast = DownloadHelper.registerReceiver(this);
        downloadBroadcast.setFeedSnackbarView(snackbarCont);

        snackbarBroadcast = SnackbarHelper.registerReceiver(this);
        snackbarBroadcast.setSnackbarView(snackbarCont);

        // This call blocks until the store answers, and yields an empty list when loading throws.
        listItems = getListFromStore(launchedFromBanner);

        // Postpones the enter transition so it does not start before the pager content exists, and
        // installs the callback that remaps the return element.
        postponeEnterTransition();
        setEnterSharedElementCallback(callback);

        // With no items there is nothing to page, so the user is told and the activity backs out.
        // finishAfterTransition then sets no result because the list is empty.
        if (listItems.isEmpty()) {
            Toast.makeText(this, getString(R.string.gallery_loading_toast), Toast.LENGTH_SHORT).show();
            onBackPressed();
        } else {
            // Starts with item 0; the page listener replaces the toolbar's item whenever another
            // page is selected.
            initDetailsToolbar(launchedFromBanner);

            pagerAdapter = new GalleryPagerAdapter<>(this, listItems, startPosition);
            pager.setAdapter(pagerAdapter);
            // A limit of 1 keeps one page on each side of the current one alive, so at most three
            // GalleryTabViews exist at a time.
            pager.setOffscreenPageLimit(1);

            initToolbar();
            // The toolbars fade in after 350 ms and take 400 ms, while the shared image transition
            // is still settling.
            showToolbars(350, 400);

            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    toolbar.setTitle(pagerAdapter.getPageTitle(position));
                    currentPosition = position;
                    detailsToolbar.setBaseDetail(listItems.get(position));
                }
            });

            // Jumps without animation. When startPosition is 0 the pager reports no page change,
            // so getStartTitle and the default currentPosition of 0 already cover that case.
            pager.setCurrentItem(startPosition, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These release the receivers registered in onCreate, which happens even on the empty-list
        // path.
        DownloadHelper.unregisterReceiver(this, downloadBroadcast);
        SnackbarHelper.unregisterReceiver(this, snackbarBroadcast);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The details toolbar asks for storage with 1003 and starts its download once answered.
        if (requestCode == 1003 && detailsToolbar != null) {
            detailsToolbar.permissionRequestReturned();
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        getSupportActionBar().setTitle(getStartTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * A banner launch has a blank title; otherwise the title is the starting item's title.
     */
    private String getStartTitle() {
        return launchedFromBanner ? "" : pagerAdapter.getPageTitle(startPosition).toString();
    }

    /**
     * A gallery launch also passes this activity as the GalleryCallback, so the toolbar can call
     * launchFromGallery. Any exception records the intent extras as crash keys, logs it and closes
     * the gallery.
     */
    private void initDetailsToolbar(boolean launchedFromBanner) {
        if (detailsToolbar == null)
            return;

        // The toolbar receives only a weak reference to the activity.
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(this);
        try {
            if (launchedFromBanner)
                detailsToolbar.initFromBanner(activityWeakReference, listItems.get(0));
            else
                detailsToolbar.initFromGallery(activityWeakReference, listItems.get(0), this);
            detailsToolbar.setAccentColor(Color.WHITE);
        } catch (Exception e) {
            Crashlytics.setInt("starting_list_position", startPosition);
            Crashlytics.setInt("list_type", listType);
            Crashlytics.setString("list_name", listName);
            Crashlytics.setLong("detail_id", listId);
            Crashlytics.setBool("banner_launched_bool", launchedFromBanner);

            Crashlytics.logException(e);
            finish();
        }
    }

    /**
     * hide fades from 1 to 0 and show from 0 to 1, and fillAfter keeps the end alpha after the
     * animation. Both views share one animation object, so they fade in lockstep.
     */
    private void animateDecorations(boolean hide, int offset, int duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(hide ? 1f : 0f, !hide ? 1f : 0f);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(offset);
        alphaAnimation.setFillAfter(true);

        // Before showing, the view alpha is reset to 1, because the animated alpha is applied on
        // top of the view's own alpha.
        if (!hide)
            toolbar.setAlpha(1f);

        if (!hide)
            galleryToolbarCont.setAlpha(1f);

        toolbar.startAnimation(alphaAnimation);
        galleryToolbarCont.startAnimation(alphaAnimation);
    }

    @SuppressWarnings("unchecked")
    private List<M> getListFromStore(boolean launchedFromBanner) {
        List<M> listItems = new ArrayList<>();
        RelatedDataStore store = new RelatedDataStore(this, listId, listType);
        try {
            if (launchedFromBanner)
                listItems.add((M) store.getValueStore().getBlocking());
            else
                listItems = (List<M>) store.getListStore().getBlocking();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listItems;
    }

    @Override @SuppressWarnings("all")
    public void onBackPressed() {
        super.onBackPressed();
        finishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    public void finishAfterTransition() {
        // Set before the framework maps shared elements for the return, so the callback takes its
        // returning branch.
        isReturning = true;

        // setCurrentDetails indexes into the list, so the result is built only when items exist;
        // an empty gallery returns no data.
        if (!listItems.isEmpty()) {
            setCurrentDetails();
            Intent data = new Intent();
            setReturnData(data);
            setResult(RESULT_OK, data);
        }

        super.finishAfterTransition();
    }

    private void setReturnData(Intent data) {
        // Sending both positions lets the caller tell whether the user paged away from the item
        // that opened the gallery.
        data.putExtra("starting_list_position", startPosition);
        data.putExtra("current_list_position", currentPosition);

        data.putExtra("detail_image_url", detailImageUrl);
        data.putExtra("detail_id", detailId);
        data.putExtra("detail_title", detailTitle);
        data.putExtra("detail_type", listType);
        data.putExtra("banner_launched_bool", launchedFromBanner);
        data.putExtra("detail_launched_bool", detailLaunched);
    }

    // To hide the overlays
    public void hideToolbars() {
        animateDecorations(true, 0, 400);
    }

    // To show the overlays
    public void showToolbars(int offset, int duration) {
        animateDecorations(false, offset, duration);
    }

    @Override
    public void launchFromGallery() {
        detailLaunched = true;
        finishAfterTransition();
    }

    /**
     * Uses currentPosition as last set by the page listener, or 0 if no page change was reported.
     */
    private void setCurrentDetails() {
        BaseDetail currentListItem = listItems.get(currentPosition);
        detailId = currentListItem.getDetailId();
        detailImageUrl = currentListItem.getThumbnailImageUrl();
        detailTitle = currentListItem.getTitle();
    }

    /**
     * Override of {@link SharedElementCallback} that specifies the transition of the shared view
     */
    private final SharedElementCallback callback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (isReturning) {
                // An empty store closes the gallery before the pager adapter exists.
                ImageView sharedElement = pagerAdapter == null ? null : pagerAdapter.getPrimaryItemImage();

                // The new name matches the caller's element for this detail; for example, detailId
                // 42 gives "image_url_42".
                if ((detailLaunched || launchedFromBanner) && sharedElement != null)
                    sharedElement.setTransitionName("image_url_" + detailId);

                // Without a visible image, nothing is shared, so the window falls back to its
                // ordinary exit transitions.
                if (sharedElement == null) {
                    names.clear();
                    sharedElements.clear();
                } else {
                    // Replaces whatever the framework proposed with the visible page's image under
                    // its current transition name.
                    names.clear();
                    names.add(sharedElement.getTransitionName());

                    sharedElements.clear();
                    sharedElements.put(sharedElement.getTransitionName(), sharedElement);
                }

                Log.d("after names [%s] detailLaunched [%s] launchedFromBanner [%s]", names, detailLaunched, launchedFromBanner);
            }

            super.onMapSharedElements(names, sharedElements);
        }
    };
}
