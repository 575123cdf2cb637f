/*
 * Action bar for one detail item with thumbs-up, star, download, wallpaper, details, browser and
 * share buttons, each a frame holding plain, selected and filled icons. One of the init methods
 * must run first: it injects dependencies, binds views, copies fields from a BaseDetail, applies
 * the accent tint and shows the bar. Click handlers flip local state and icons, post the action
 * through DetailsApi and DetailsActionHelper, and log an event. Thanked and starred changes go
 * back through the optional Callback, and download waits on storage permission across a request
 * round trip.
 */
package com.valvidex.feed.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ShareCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.valvidex.feed.Constants;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.events.EventHelper;
import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.model.BaseDetail;
import com.valvidex.feed.retrofit.DetailsApi;
import com.valvidex.feed.utils.Utils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class DetailsToolbar extends LinearLayout {
    //region FIELDS
    @Inject
    DetailsApi detailsApi;
    @Inject
    DetailsActionHelper detailsActionHelper;

    //region VIEWS

    @BindView(R.id.thumbsUpFrame)
    FrameLayout thumbsUpFrame;
    @BindView(R.id.thumbsUp)
    ImageView thumbsUp;
    @BindView(R.id.thumbsUpSelected)
    ImageView thumbsUpSelected;
    @BindView(R.id.thumbsUpFilled)
    ImageView thumbsUpFilled;

    @BindView(R.id.starFrame)
    FrameLayout starFrame;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.starSelected)
    ImageView starSelected;
    @BindView(R.id.starFilled)
    ImageView starFilled;

    @BindView(R.id.downloadFrame)
    FrameLayout downloadFrame;
    @BindView(R.id.download)
    ImageView download;
    @BindView(R.id.downloadSelected)
    ImageView downloadSelected;
    @BindView(R.id.downloadFilled)
    ImageView downloadFilled;

    @BindView(R.id.wallpaperFrame)
    FrameLayout wallpaperFrame;
    @BindView(R.id.wallpaper)
    ImageView wallpaper;
    @BindView(R.id.wallpaperSelected)
    ImageView wallpaperSelected;
    @BindView(R.id.wallpaperFilled)
    ImageView wallpaperFilled;

    @BindView(R.id.detailsFrame)
    FrameLayout detailsFrame;
    @BindView(R.id.details)
    ImageView details;
    @BindView(R.id.detailsSelected)
    ImageView detailsSelected;
    @BindView(R.id.detailsFilled)
    ImageView detailsFilled;

    @BindView(R.id.browserFrame)
    FrameLayout browserFrame;
    @BindView(R.id.browser)
    ImageView browser;
    @BindView(R.id.browserSelected)
    ImageView browserSelected;
    @BindView(R.id.browserFilled)
    ImageView browserFilled;

    @BindView(R.id.shareFrame)
    FrameLayout shareFrame;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.shareSelected)
    ImageView shareSelected;
    @BindView(R.id.shareFilled)
    ImageView shareFilled;

    //endregion

    private boolean starred;
    private boolean thanked;
    private boolean fromGallery;
    private boolean fromBanner;
    /**
     * Set while a storage permission request from this bar is outstanding; hasStoragePermissions
     * and permissionRequestReturned both read it to decide between asking, warning and retrying.
     */
    private boolean waitingForPermission;

    /**
     * -1 means no accent chosen; tintIcons skips tinting while it holds this value, and reset puts
     * it back.
     */
    private int accentColor = -1;
    /**
     * Becomes true on the first tintIcons call inside init, which is after view binding.
     */
    private boolean tintedIcons;

    /**
     * Held weakly so the bar does not keep its activity alive; both readers check for null and
     * give up when the activity is gone.
     */
    private WeakReference<Activity> weakActivity;

    private int type;
    private long detailId;
    private String url;
    private String title;
    /**
     * Handed to subscribeDownload; downloadClick refuses to start another download while its
     * pending flag is set.
     */
    private DownloadUrl downloadUrl;

    private DetailsActionHelper.GalleryCallback galleryCallback;
    private DetailsActionHelper.Callback callback;
    //endregion

    //region SETUP
    public DetailsToolbar(Context context) {
        super(context);
    }

    public DetailsToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailsToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These handlers and the long-press ones below are attached by ButterKnife.bind in init, so no
     * click reaches them before init.
     */
    @OnClick(R.id.thumbsUpFrame)
    void thumbsUpFrameClicked() {
        thumbsUpClick();
    }

    @OnClick(R.id.starFrame)
    void starFrameClicked() {
        starClick();
    }

    @OnClick(R.id.downloadFrame)
    void downloadFrameClicked() {
        downloadClick();
    }

    @OnClick(R.id.wallpaperFrame)
    void wallpaperFrameClicked() {
        wallpaperClick();
    }

    @OnClick(R.id.detailsFrame)
    void detailsFrameClicked() {
        detailsClick();
    }

    @OnClick(R.id.browserFrame)
    void browserFrameClicked() {
        browserClick();
    }

    @OnClick(R.id.shareFrame)
    void shareFrameClicked() {
        shareClick();
    }

    /**
     * Each long press shows a hint for its action and returns true to consume the event, so no
     * click follows it.
     */
    @OnLongClick(R.id.thumbsUpFrame)
    boolean thumbsUpLongPressed() {
        Utils.showToolbarSnackbar(getContext(), R.string.thumbs_up_action);
        return true;
    }

    @OnLongClick(R.id.starFrame)
    boolean starLongPressed() {
        Utils.showToolbarSnackbar(getContext(), R.string.star_action);
        return true;
    }

    @OnLongClick(R.id.downloadFrame)
    boolean downloadLongPressed() {
        Utils.showToolbarSnackbar(getContext(), R.string.download_action);
        return true;
    }

    @OnLongClick(R.id.wallpaperFrame)
    boolean wallpaperLongPressed() {
        Utils.showToolbarSnackbar(getContext(), R.string.wallpaper_action);
        return true;
    }

    @OnLongClick(R.id.detailsFrame)
    boolean detailsLongPressed() {
        Utils.showToolbarSnackbar(getContext(), R.string.details_action);
        return true;
    }

    @OnLongClick(R.id.browserFrame)
    boolean browserLongPressed() {
        Utils.showToolbarSnackbar(getContext(), R.string.browser_action);
        return true;
    }

    @OnLongClick(R.id.shareFrame)
    boolean shareLongPressed() {
        Utils.showToolbarSnackbar(getContext(), R.string.share_action);
        return true;
    }

    /**
     * The flag is set before init so omitFromType, which runs inside init, hides star and
     * thumbs-up and does not show the details button; no Callback is kept.
     */
    public void initFromBanner(WeakReference<Activity> weakActivity, BaseDetail baseDetail) {
        fromBanner = true;
        init(weakActivity, baseDetail, null);
    }

    /**
     * Gallery mode keeps a GalleryCallback for the details button and passes a null Callback, so
     * thanked and starred changes are not reported back.
     */
    public void initFromGallery(WeakReference<Activity> weakActivity, BaseDetail baseDetail,
                                DetailsActionHelper.GalleryCallback callback) {
        this.galleryCallback = callback;
        fromGallery = true;
        init(weakActivity, baseDetail, null);
    }

    /**
     * Order matters: injection and view binding must come before setBaseDetail and tintIcons,
     * which both touch bound views, and the bar becomes visible last.
     */
    public void init(WeakReference<Activity> weakActivity, BaseDetail baseDetail,
                     DetailsActionHelper.Callback callback) {
        this.callback = callback;
        this.weakActivity = weakActivity;
        // A new DownloadUrl per init means a pending flag left by an earlier item cannot block
        // downloads for this one.
        downloadUrl = new DownloadUrl();

        FeedApplication.getMainComponent().inject(this);
        ButterKnife.bind(this);
        setBaseDetail(baseDetail);
        tintIcons();
        setVisibility(VISIBLE);
    }

    /**
     * Can be called again after init to show another item; it refreshes the cached fields, button
     * visibility and the star and thumbs-up icons, but not the accent tint.
     */
    public void setBaseDetail(BaseDetail baseDetail) {
        detailId = baseDetail.getDetailId();
        type = baseDetail.getType();
        url = baseDetail.getUrl();
        title = baseDetail.getTitle();
        thanked = baseDetail.isThanked();
        starred = baseDetail.isFavorited();

        omitFromType(type);
        toggleStarredIcon(starred);
        toggleThankedIcon(thanked);
    }

    /**
     * Tints the selected icons of thumbs-up and star and the filled icon of every button; mutate
     * gives each view its own drawable state so the tint does not reach other users of the same
     * resource.
     */
    private void tintIcons() {
        tintedIcons = true;
        if (accentColor == -1) return;

        DrawableCompat.setTint(DrawableCompat.wrap(thumbsUpSelected.getDrawable().mutate()), accentColor);
        DrawableCompat.setTint(DrawableCompat.wrap(starSelected.getDrawable().mutate()), accentColor);

        DrawableCompat.setTint(DrawableCompat.wrap(thumbsUpFilled.getDrawable().mutate()), accentColor);
        DrawableCompat.setTint(DrawableCompat.wrap(starFilled.getDrawable().mutate()), accentColor);
        DrawableCompat.setTint(DrawableCompat.wrap(downloadFilled.getDrawable().mutate()), accentColor);
        DrawableCompat.setTint(DrawableCompat.wrap(wallpaperFilled.getDrawable().mutate()), accentColor);
        DrawableCompat.setTint(DrawableCompat.wrap(detailsFilled.getDrawable().mutate()), accentColor);
        DrawableCompat.setTint(DrawableCompat.wrap(browserFilled.getDrawable().mutate()), accentColor);
        DrawableCompat.setTint(DrawableCompat.wrap(shareFilled.getDrawable().mutate()), accentColor);
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        // Before init the views are unbound, so the colour is only stored here and init applies it
        // through tintIcons.
        if (tintedIcons) tintIcons();
    }
    //endregion

    //region CLICKS

    private void thumbsUpClick() {
        // Thumbs-up needs a logged-in user; otherwise a login prompt is shown and neither state
        // nor icons change.
        if (!Hub.isLoggedIn()) {
            Utils.showLoginSnackbar(FeedApplication.getContext());
            return;
        }

        // The flag, icon and callback change before the request is posted, so the screen does not
        // wait on the network; the post carries the new value rather than a toggle.
        thanked = !thanked;
        DetailsActionHelper.toggleButton(thanked, thumbsUp, thumbsUpSelected, thumbsUpFilled);
        setThankedViewState(thanked);
        detailsActionHelper.subscribeThank(detailsApi.postThank(Constants.TYPE_STRINGS.get(type),
                detailId, thanked));

        // Only turning thanks on is logged as an event; removing it is not.
        if (thanked) {
            EventHelper.ToolbarAction("Toolbar - Thank", type, detailId, title);
        }
    }

    /**
     * Returns false if the activity is gone, and true below Android M or when write permission is
     * held. Otherwise the first call requests it with code 1003, marks the request as outstanding
     * and returns false. A call made while still marked shows a permission-needed toast, clears
     * the mark and returns false, so the call after that asks again. Example: first tap requests;
     * if the user denies, permissionRequestReturned retries, this toasts and clears; if granted,
     * the retry returns true and downloads.
     */
    private boolean hasStoragePermissions() {
        Activity activity = weakActivity.get();
        if (activity == null) return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Utils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return true;
            }

            if (waitingForPermission) {
                Toast.makeText(getContext(), getContext().getString(R.string.details_permission_needed), Toast.LENGTH_SHORT).show();
                waitingForPermission = false;
                return false;
            } else {
                waitingForPermission = true;
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
            }
            return false;
        } else {
            return true;
        }
    }

    private void starClick() {
        if (!Hub.isLoggedIn()) {
            Utils.showLoginSnackbar(FeedApplication.getContext());
            return;
        }

        starred = !starred;
        DetailsActionHelper.toggleButton(starred, star, starSelected, starFilled);
        setStarredViewState(starred);
        detailsActionHelper.subscribeFavorite(detailsApi.postFavorite(Constants.TYPE_STRINGS.get(type),
                detailId, starred));

        if (starred) {
            EventHelper.ToolbarAction("Toolbar - Star", type, detailId, title);
        }
    }

    private void downloadClick() {
        if (!Hub.isLoggedIn()) {
            Utils.showLoginSnackbar(FeedApplication.getContext());
            return;
        }

        // The button switches to its active look before the checks below, so it does so even when
        // the download is then blocked.
        DetailsActionHelper.toggleButton(true, download, downloadSelected, downloadFilled);

        // Permission is checked first, so a tap without permission sends the request even if a
        // download is already pending.
        if (!hasStoragePermissions() || downloadUrl.isPending()) return;

        // Clearing the mark here keeps a later permissionRequestReturned from starting this
        // download a second time.
        waitingForPermission = false;
        detailsActionHelper.subscribeDownload(getContext(), detailsApi.postDownload(
                Constants.TYPE_STRINGS.get(type), detailId), title, type, url, detailId, downloadUrl);
    }

    /**
     * Unlike download, this path asks for neither login nor storage permission and has no pending
     * guard; it posts the same download request but hands it to subscribeWallpaper.
     */
    private void wallpaperClick() {
        DetailsActionHelper.toggleButton(true, wallpaper, wallpaperSelected, wallpaperFilled);
        detailsActionHelper.subscribeWallpaper(getContext(), detailsApi.postDownload(Constants.TYPE_STRINGS.get(type), detailId),
                title, type, url, detailId);

        EventHelper.ToolbarAction("Toolbar - Wallpaper", type, detailId, title);
    }

    private void detailsClick() {
        DetailsActionHelper.toggleButton(true, details, detailsSelected, detailsFilled);
        // Without a GalleryCallback, which only initFromGallery sets, the click only changes the
        // icon.
        if (galleryCallback != null) galleryCallback.launchFromGallery();
    }

    private void browserClick() {
        DetailsActionHelper.toggleButton(true, browser, browserSelected, browserFilled);
        Utils.launchUrl(getContext(), url, true);
        EventHelper.ToolbarAction("Toolbar - Browser", type, detailId, title);
    }

    private void shareClick() {
        DetailsActionHelper.toggleButton(true, share, shareSelected, shareFilled);

        // The share is posted and logged before the activity check, so it is counted even when the
        // activity is gone and no chooser opens.
        detailsActionHelper.subscribeShare(detailsApi.postShare(Constants.TYPE_STRINGS.get(type), detailId));
        EventHelper.ToolbarAction("Toolbar - Share", type, detailId, title);

        Activity activity = weakActivity.get();
        if (activity == null) return;

        // Shares the item's URL as plain text with the title as subject through the system
        // chooser.
        ShareCompat.IntentBuilder.from(activity)
                .setText(url)
                .setSubject(title)
                .setType("text/plain")
                .setChooserTitle(getContext().getString(R.string.details_share_title))
                .startChooser();
    }

    public void permissionRequestReturned() {
        // Retries the download only while a request from this bar is marked outstanding; the retry
        // either downloads or, if still denied, shows the toast and clears the mark.
        if (!waitingForPermission) return;
        downloadClick();
    }
    //endregion

    //region VIEWSTATE
    private void omitFromType(int type) {
        // Types 0, 1, 3, 6 and 10 hide download, type 2 shows wallpaper, and other types change
        // neither. For example type 2 from the gallery shows wallpaper and details and hides star
        // and thumbs-up, while type 6 from the gallery hides download, star and thumbs-up and
        // leaves details as it was.
        switch (type) {
            case 0:
            case 1:
            case 3:
                downloadFrame.setVisibility(GONE);
                break;
            case 2:
                wallpaperFrame.setVisibility(VISIBLE);
                break;
            case 6:
            case 10:
                downloadFrame.setVisibility(GONE);
                break;
        }

        if (fromGallery || fromBanner) {
            starFrame.setVisibility(GONE);
            thumbsUpFrame.setVisibility(GONE);

            if (type != 6 && !fromBanner) detailsFrame.setVisibility(VISIBLE);
        }

        // Browser and share both need a URL, so both hide for a null or empty one and show
        // otherwise.
        if (url == null || url.isEmpty()) {
            browserFrame.setVisibility(GONE);
            shareFrame.setVisibility(GONE);
        } else {
            browserFrame.setVisibility(VISIBLE);
            shareFrame.setVisibility(VISIBLE);
        }
    }

    /**
     * Updates only the stored flag and the callback; the icons are changed separately by
     * toggleThankedIcon or toggleButton.
     */
    public void setThankedViewState(boolean thanked) {
        this.thanked = thanked;
        if (callback != null) callback.setViewStateThanked(thanked);
    }

    public void setStarredViewState(boolean starred) {
        this.starred = starred;
        if (callback != null) callback.setViewStateFavorited(starred);
    }

    public void toggleThankedIcon(boolean thanked) {
        // INVISIBLE rather than GONE keeps both icons' space in the frame while swapping which one
        // shows.
        thumbsUp.setVisibility(thanked ? INVISIBLE : VISIBLE);
        thumbsUpSelected.setVisibility(thanked ? VISIBLE : INVISIBLE);
    }

    public void toggleStarredIcon(boolean starred) {
        star.setVisibility(starred ? INVISIBLE : VISIBLE);
        starSelected.setVisibility(starred ? VISIBLE : INVISIBLE);
    }

    /**
     * Clears the accent so a later tintIcons skips tinting, and hides the bar while keeping its
     * layout space.
     */
    public void reset() {
        accentColor = -1;
        setVisibility(INVISIBLE);
    }
    //endregion

    public static class DownloadUrl {
        /**
         * Shared mutable flag handed to subscribeDownload; downloadClick reads it through
         * isPending and does nothing while it is true.
         */
        boolean pending;

        public boolean isPending() {
            return pending;
        }

        public void setPending(boolean pending) {
            this.pending = pending;
        }
    }
}
