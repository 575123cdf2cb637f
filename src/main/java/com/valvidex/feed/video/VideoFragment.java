/*
 * Shows one video's details (description, relative date, and a thumbnail that opens the player)
 * plus a grid of related videos. videoComponent is null until injectDependencies runs, and both
 * createPresenter and initOtherVideos read it. loadData asks the presenter for the item and the
 * related list. The results come back through setData and setRelatedData, which also store them in
 * the view state so that onClick can look up a tapped related video by position. The show methods
 * keep the related container placed below whichever details view is showing.
 */
package com.valvidex.feed.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment;
import com.valvidex.feed.details.BaseDetailsListViewState;
import com.valvidex.feed.details.Detail;
import com.valvidex.feed.details.DetailsCallback;
import com.valvidex.feed.details.DetailsFragment;
import com.valvidex.feed.details.PaletteHelper;
import com.valvidex.feed.model.Video;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.views.BypassGridLayoutManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import trikita.log.Log;

public class VideoFragment extends BaseDetailsFragment<VideoView, VideoPresenter, Video> implements View.OnClickListener, DetailsCallback, VideoView {

    @BindView(R.id.video_about_text)
    TextView aboutText;
    @BindView(R.id.video_others_grid)
    RecyclerView recyclerView;
    @BindView(R.id.video_date)
    TextView date;
    @BindView(R.id.video_others_title)
    TextView othersTitle;
    @BindView(R.id.video_about_title)
    TextView aboutTitle;
    @BindView(R.id.thumbnail)
    ImageView thumbnail;
    @BindView(R.id.video_others_cont)
    LinearLayout othersCont;
    @BindView(R.id.youtube_icon)
    ImageView youtubeIcon;

    /**
     * Null until initOtherVideos completes; setRelatedData dereferences it.
     */
    OtherVideosAdapter otherVideosAdapter;
    private BypassGridLayoutManager layoutManager;
    /**
     * The module is built with this fragment as the click listener, so taps on related items reach
     * onClick.
     */
    VideoComponent videoComponent;

    @OnClick(R.id.thumbnail)
    void onThumbnailClick() {
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        // VideoPlayerActivity reads this "code" extra as the id of the video to load.
        intent.putExtra("code", data.getVideoId());
        getActivity().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = R.layout.video;
        type = 10;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs the grid setup at once on the main thread, before any related data arrives; an error
        // is printed, and a failed setup leaves the adapter null.
        Observable.just(null)
                .subscribeOn(Schedulers.immediate())
                .subscribe(o -> {
                    initOtherVideos();
                }, e -> {
                    e.printStackTrace();
                });
    }

    private void initOtherVideos() {
        // Each adapter call returns a new instance, so this must run only once per view.
        otherVideosAdapter = videoComponent.adapter();
        otherVideosAdapter.setHasStableIds(true);
        // The column count comes from a resource, so it can differ by screen configuration.
        int columnCount = getResources().getInteger(R.integer.grid_items_per_row);
        layoutManager = new BypassGridLayoutManager(getContext(), columnCount, GridLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setAdapter(otherVideosAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void injectDependencies() {
        videoComponent = DaggerVideoComponent.builder()
                .videoModule(new VideoModule(this))
                .mainComponent(FeedApplication.getMainComponent())
                .build();
    }

    @Override
    public VideoPresenter createPresenter() {
        return videoComponent.presenter();
    }

    @Override
    public void showContent() {
        super.showContent();
        saveRelatedDataToStore();
        // Places the related container below the details content; showError and showLoading move
        // it below the error or progress view instead.
        setViewBelow(othersCont, R.id.details_container);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        setViewBelow(othersCont, R.id.details_error_cont);
    }

    @Override
    public void showRelatedError(Throwable e, boolean pullToRefresh) {
    }

    @Override
    public void showRelatedContent() {
        saveRelatedDataToStore();
        othersCont.setVisibility(View.VISIBLE);
        // The slide-in runs only on the first related load. Layout-change animation is turned off
        // during the slide-in and back on afterward.
        if (!listAlreadyLoaded) {
            animateLayoutChanges(false);
            Utils.slideInContainer(getContext(), othersCont, timeSinceCreated());
            listAlreadyLoaded = true;
        }
        animateLayoutChanges(true);
        stubLoaded();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // Only a full load moves the container below the progress bar; a pull-to-refresh leaves it
        // where it is.
        if (!pullToRefresh)
            setViewBelow(othersCont, R.id.details_progress_bar);
        super.showLoading(pullToRefresh);
    }

    @Override
    public void showLoadingRelated(boolean pullToRefresh) {
    }

    @Override
    public void setData(Video data) {
        super.setData(data);
        getViewState().setData(data);
        // Splits the description on commas together with any whitespace around them and rejoins
        // the pieces with single spaces before HTML parsing; for example, "a , b,c" becomes "a b
        // c".
        Utils.parseFromHtml(TextUtils.join(" ", Arrays.asList(data.getDescription().split("\\s*,\\s*"))), aboutText);

        date.setText(Utils.getRelativeDate(data.getTimestamp(), true));

        String thumbnailPath = String.format("https://img.youtube.com/vi/%s/maxresdefault.jpg", data.getVideoId());

        // The play icon is hidden while the thumbnail loads and shown again whether the load
        // succeeds or fails.
        youtubeIcon.setVisibility(View.INVISIBLE);

        FeedApplication.getMainComponent().picasso()
                .load(thumbnailPath)
                .placeholder(R.drawable.video_placeholder)
                .into(thumbnail, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        youtubeIcon.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        youtubeIcon.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending thumbnail load so its callback does not touch the icon after the
        // views are released.
        FeedApplication.getMainComponent().picasso().cancelRequest(thumbnail);
        super.onDestroyView();
    }

    @Override
    public void setRelatedData(List<Video> data) {
        // onClick reads this view-state list by position, so it must be updated along with the
        // adapter's list.
        getViewState().setRelatedData(data);
        otherVideosAdapter.setListItems(data);
        otherVideosAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The item and the related list load as two separate requests, each reported through its
        // own show and set methods.
        getPresenter().loadItem(pullToRefresh);
        getPresenter().loadRelated(pullToRefresh);
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter position stored as a tag under R.id.position on the tapped view.
        int position = (int) v.getTag(R.id.position);
        Detail detail = null;

        // Any lookup failure, such as a position beyond the stored list, is printed and leaves
        // detail null.
        try {
            detail = new Detail(getViewState().getRelatedData().get(position));
            Log.d("relatedVideo [%s]", detail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (detail != null) {
            // Only when a detail was built: after 200 ms on a new thread, scrolls the parent
            // details fragment to the top on the main thread.
            Observable.just(null)
                    .delay(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> ((DetailsFragment)getParentFragment()).fullScrollUp(true));
        }

        ((DetailsFragment) getParentFragment()).updateDetails(detail, true, true);
    }

    @Override
    public VideoComponent getVideoComponent() {
        return videoComponent;
    }

    @Override
    public void setPalette(PaletteHelper paletteHelper) {
        // A palette applies only while no accent color is set; the three text views then change
        // from the old accent color to the new one.
        if (!hasAccentColor()) {
            super.setPalette(paletteHelper);
            Utils.changeTextColor(oldAccentColor, accentColor, othersTitle, aboutTitle, date);
        }
    }

    @Override
    public BaseDetailsListViewState<Video, VideoView> getViewState() {
        return (BaseDetailsListViewState<Video, VideoView>) super.getViewState();
    }

    @Override
    public ViewState createViewState() {
        return new BaseDetailsListViewState<>();
    }

    @Override
    public void onViewStateInstanceRestored(boolean fromViewState) {
        super.onViewStateInstanceRestored(fromViewState);

        // -1 means no accent color was chosen, so the restored text keeps its default color.
        if (this.accentColor == -1) {
            return;
        }

        Utils.setTextColor(accentColor, othersTitle, aboutTitle, date);
    }

    @Override
    public RecyclerView getRelatedRecyclerView() {
        // Null until the grid has a layout manager, that is, before initOtherVideos has completed.
        return recyclerView != null && recyclerView.getLayoutManager() != null ? recyclerView : null;
    }
}
