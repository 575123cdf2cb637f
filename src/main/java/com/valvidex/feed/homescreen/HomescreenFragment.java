/*
 * Shows one homescreen's details (date, HTML description and list of contained features) with a
 * grid of other homescreens beneath them. injectDependencies builds the component with the
 * fragment as the grid click listener, and createPresenter draws the presenter from that
 * component, so the component must exist first. loadData asks the presenter for the item and for
 * the related list. Results arrive through setData and setRelatedData, which also store them in
 * the view state for restoration. The show methods move the related section below whichever of the
 * content, error or progress bar is currently shown.
 */
package com.valvidex.feed.homescreen;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment;
import com.valvidex.feed.details.BaseDetailsListViewState;
import com.valvidex.feed.details.DetailsCallback;
import com.valvidex.feed.details.PaletteHelper;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Homescreen;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.views.BypassGridLayoutManager;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class HomescreenFragment
        extends BaseDetailsFragment<HomescreenView, HomescreenPresenter, Homescreen>
        implements View.OnClickListener, DetailsCallback, HomescreenView {

    HomescreenComponent homescreenComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreateView runs, so they are already set when
        // the base fragment builds its view.
        rootLayout = R.layout.homescreen;
        type = 3;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @BindView(R.id.homescreen_others_cont)
    LinearLayout othersCont;
    @BindView(R.id.homescreen_date)
    TextView date;
    @BindView(R.id.homescreen_about_title)
    TextView aboutTitle;
    @BindView(R.id.homescreen_about_text)
    TextView aboutText;
    @BindView(R.id.homescreen_others_title)
    TextView othersTitle;
    @BindView(R.id.homescreen_contains_title)
    TextView containsTitle;
    @BindView(R.id.homescreen_others_grid)
    RecyclerView recyclerView;
    @BindView(R.id.homescreen_contains_container)
    LinearLayout containsContainer;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs the grid setup at once on the main thread, before the view state or a load can
        // hand over related data; an error is printed.
        super.onViewCreated(view, savedInstanceState);

        // set up the related grid on the main thread
        Observable.just(null)
                .subscribeOn(Schedulers.immediate())
                .subscribe(s -> {
                    initOtherHomescreens();
                }, Throwable::printStackTrace);
    }

    OtherHomescreensAdapter otherHomescreensAdapter;
    private BypassGridLayoutManager layoutManager;

    /**
     * Gives the grid a fresh adapter with stable ids and a layout manager whose column count comes
     * from a resource. setRelatedData relies on this having run.
     */
    private void initOtherHomescreens() {
        otherHomescreensAdapter = homescreenComponent.adapter();
        otherHomescreensAdapter.setHasStableIds(true);
        int itemsPerRow = getResources().getInteger(R.integer.grid_items_per_row);
        layoutManager = new BypassGridLayoutManager(getContext(), itemsPerRow, BypassGridLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setAdapter(otherHomescreensAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void injectDependencies() {
        // The fragment itself is passed as the click listener, so a tap on a grid item arrives in
        // onClick.
        this.homescreenComponent = DaggerHomescreenComponent.builder()
                .homescreenModule(new HomescreenModule(this))
                .mainComponent(FeedApplication.getMainComponent())
                .build();
    }

    @Override
    public HomescreenPresenter createPresenter() {
        // Needs homescreenComponent from injectDependencies. If it is unset, this throws
        // NullPointerException.
        return homescreenComponent.presenter();
    }

    @Override
    public void showContent() {
        super.showContent();
        saveRelatedDataToStore();
        // Anchors the related section under the main content container once content is shown.
        setViewBelow(othersCont, R.id.details_container);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // On error, the related section moves under the error container instead.
        setViewBelow(othersCont, R.id.details_error_cont);
    }

    @Override
    public void showRelatedContent() {
        saveRelatedDataToStore();

        othersCont.setVisibility(View.VISIBLE);

        // listAlreadyLoaded makes the slide-in happen only once; later related loads just show the
        // section. Layout change animation is turned off around that first slide-in and turned
        // back on afterwards.
        if (!listAlreadyLoaded) {
            animateLayoutChanges(false);
            Utils.slideInContainer(getContext(), othersCont, timeSinceCreated());
            listAlreadyLoaded = true;
        }

        animateLayoutChanges(true);
        stubLoaded();
    }

    @Override
    public void showLoadingRelated(boolean pullToRefresh) {
    }

    @Override
    public void showRelatedError(Throwable e, boolean pullToRefresh) {
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // A pull-to-refresh leaves the section where it is; only a full load anchors it under the
        // progress bar.
        if (!pullToRefresh) {
            setViewBelow(othersCont, R.id.details_progress_bar);
        }
        super.showLoading(pullToRefresh);
    }

    @Override
    public void setData(Homescreen data) {
        super.setData(data);
        // Storing the data in the view state lets the screen be redrawn after restoration without
        // a new load.
        getViewState().setData(data);
        date.setText(Utils.getRelativeDate(data.getTimestamp(), true));
        Utils.parseFromHtml(data.getDescription(), aboutText);
        // The presenter calls back clearContainsCont and then addContain for each feature. With no
        // features, the existing list is left as it was.
        presenter.parseContains(data.getContains());
    }

    @Override
    public void setRelatedData(List<Homescreen> data) {
        getViewState().setRelatedData(data);
        // The whole grid is redrawn for each new list.
        otherHomescreensAdapter.setListItems(data);
        otherHomescreensAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The item and the related list are requested together, both using the same pullToRefresh
        // flag.
        getPresenter().loadItem(pullToRefresh);
        getPresenter().loadRelated(pullToRefresh);
    }

    @Override
    public void onClick(View v) {
        launchGalleryActivity(v);
    }

    @Override
    public HomescreenComponent getHomescreenComponent() {
        return homescreenComponent;
    }

    @Override
    public void setPalette(PaletteHelper helper) {
        // Palette colours apply only while no accent colour is set. The four headings change text
        // colour from oldAccentColor to accentColor.
        if (!hasAccentColor()) {
            super.setPalette(helper);

            Utils.changeTextColor(oldAccentColor, accentColor,
                    othersTitle, date,
                    containsTitle, aboutTitle);
        }
    }

    @Override
    public BaseDetailsListViewState<Homescreen, HomescreenView> getViewState() {
        // The cast holds because createViewState supplies a BaseDetailsListViewState.
        return (BaseDetailsListViewState<Homescreen, HomescreenView>) super.getViewState();
    }

    @Override
    public ViewState createViewState() {
        return new BaseDetailsListViewState();
    }

    @Override
    public void onViewStateInstanceRestored(boolean fromViewState) {
        super.onViewStateInstanceRestored(fromViewState);
        // -1 marks that no accent colour exists, so there is nothing to reapply to the headings.
        if (accentColor == -1) {
            return;
        }

        Utils.setTextColor(accentColor,
                othersTitle, date,
                containsTitle, aboutTitle
        );
    }

    @Override
    public void clearContainsCont() {
        containsContainer.removeAllViews();
        // The feature section is made visible only here, and the presenter calls this only when
        // there are features to add.
        containsTitle.setVisibility(View.VISIBLE);
        containsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void addContain(Feature feature) {
        // Inflated without a parent; the layout params come from addView.
        LinearLayout featureLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.details_list_item, null);
        TextView title = featureLayout.findViewById(android.support.compat.R.id.title);
        ImageView linkView = featureLayout.findViewById(R.id.link);

        title.setText(feature.getTitle());

        String url = feature.getUrl();
        // A null or empty URL means the link icon is not revealed and no click handler is set on
        // the row.
        if (url != null && !url.isEmpty()) {
            linkView.setVisibility(View.VISIBLE);
            featureLayout.setOnClickListener(v -> Utils.launchUrl(v.getContext(), url, true));
        }

        containsContainer.addView(featureLayout);
    }

    @Override
    public RecyclerView getRelatedRecyclerView() {
        // Returns null until the grid setup has attached a layout manager.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            return recyclerView;
        } else {
            return null;
        }
    }
}
