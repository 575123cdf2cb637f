/*
 * Shows one app's details, including its description, relative date, features and changes, plus a
 * grid of screenshots, on top of the shared details fragment. injectDependencies builds an
 * AppComponent with this fragment as the click listener, and that component then supplies the
 * presenter and the screenshots adapter. loadData starts the item load and the screenshots load
 * separately, so setData and setScreenshotData arrive on their own paths. showScreenshots reveals
 * the screenshots block only once it has items. The presenter fills the feature and change rows
 * through clear calls followed by one add per entry.
 */
package com.valvidex.feed.app;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.valvidex.feed.details.PaletteHelper;
import com.valvidex.feed.model.App;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Screenshot;
import com.valvidex.feed.rom.ScreenshotsAdapter;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.views.BypassGridLayoutManager;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class AppFragment extends BaseDetailsFragment<AppView<App>, AppPresenter, App>
        implements View.OnClickListener, AppView<App> {

    @BindView(R.id.app_about_title)
    TextView aboutTitle;

    @BindView(R.id.app_about_text)
    TextView aboutText;

    @BindView(R.id.app_date)
    TextView date;

    @BindView(R.id.app_features_title)
    TextView featuresTitle;

    @BindView(R.id.app_features_container)
    LinearLayout featuresContainer;

    @BindView(R.id.app_changes_title)
    TextView changesTitle;

    @BindView(R.id.app_changes_container)
    LinearLayout changesContainer;

    @BindView(R.id.app_screenshots_grid)
    RecyclerView recyclerView;

    @BindView(R.id.app_screenshots_title)
    TextView screenshotsTitle;

    @BindView(R.id.app_screenshots_cont)
    LinearLayout othersCont;

    /**
     * Built in injectDependencies. createPresenter, initScreenshots and getAppComponent all read
     * it, so it must exist before any of them runs.
     */
    AppComponent appComponent;

    /**
     * Limits the slide-in animation to the first time screenshots are shown by this fragment
     * instance.
     */
    boolean screenshotsAlreadyLoaded;

    /**
     * Set in initScreenshots. setScreenshotData and showScreenshots dereference it, so it must be
     * set before screenshot results arrive.
     */
    ScreenshotsAdapter screenshotsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before calling super, so the base class's view creation sees them.
        rootLayout = R.layout.app;
        type = 9;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The setup runs at once on the main thread, before any screenshots arrive; an error is
        // printed, and leaves the grid without an adapter.
        Observable.just(null)
                .subscribeOn(Schedulers.immediate())
                .subscribe(o -> initScreenshots(), Throwable::printStackTrace);
    }

    private void initScreenshots() {
        // adapter() builds a new adapter through AppModule, whose listener is this fragment, so
        // grid taps reach onClick.
        screenshotsAdapter = appComponent.adapter();
        // Stable ids let the grid keep cells matched to items across notifyDataSetChanged.
        screenshotsAdapter.setHasStableIds(true);
        // The column count comes from a resource, so it can differ by configuration.
        final int columns = getResources().getInteger(R.integer.grid_items_per_row);
        BypassGridLayoutManager layoutManager = new BypassGridLayoutManager(getContext(), columns,
                RecyclerView.VERTICAL, false);
        // Auto-measure lets the grid's height follow its rows.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setAdapter(screenshotsAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void injectDependencies() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .mainComponent(FeedApplication.getMainComponent())
                .build();
    }

    @Override
    public void setData(App data) {
        super.setData(data);
        // The view state keeps the item so it can be restored with the view.
        this.getViewState().setData(data);
        Utils.parseFromHtml(data.getDescription(), aboutText);
        date.setText(Utils.getRelativeDate(data.getTimestamp(), true));
        // With a format such as "Changes in %s" and a latest version of 2.1, the title reads
        // "Changes in 2.1".
        changesTitle.setText(String.format(getString(R.string.changes_title), data.getLatestVersion()));

        // The presenter calls back clearFeatureCont/addFeature and clearChangesCont/addChanges. A
        // null or empty array leaves its container untouched.
        presenter.parseFeatures(data.getFeatures());
        presenter.parseChanges(data.getChanges());
    }

    @Override
    public void setPalette(PaletteHelper palette) {
        // The palette is applied only while hasAccentColor() is false, so once an accent colour
        // exists, later palettes are ignored. The titles change from oldAccentColor to
        // accentColor.
        if (!hasAccentColor()) {
            super.setPalette(palette);
            Utils.changeTextColor(oldAccentColor, accentColor, aboutTitle, date, featuresTitle, changesTitle,
                    screenshotsTitle);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Item and screenshots are two independent requests, and either can finish first.
        getPresenter().loadItem(pullToRefresh);
        getPresenter().loadScreenshots();
    }

    @Override
    public void onClick(View v) {
        launchGalleryActivity(v);
    }

    @Override
    public void showContent() {
        super.showContent();
        // saveRelatedDataToStore also runs in showScreenshots, so it runs again after whichever of
        // the two results arrives last.
        saveRelatedDataToStore();
        // Keeps the screenshots block under the details content once the content is shown.
        setViewBelow(othersCont, R.id.details_container);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        setViewBelow(othersCont, R.id.details_error_cont);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // A pull-to-refresh leaves the block where it is. Only a full load moves it below the
        // progress bar, and it does so before the base class shows loading.
        if (!pullToRefresh) {
            setViewBelow(othersCont, R.id.details_progress_bar);
        }

        super.showLoading(pullToRefresh);
    }

    @Override
    public AppViewState<App, AppView<App>> getViewState() {
        return (AppViewState<App, AppView<App>>) super.getViewState();
    }

    @NonNull
    @Override
    public ViewState createViewState() {
        return new AppViewState<>();
    }

    @Override
    public void onViewStateInstanceRestored(boolean fromViewState) {
        super.onViewStateInstanceRestored(fromViewState);
        // With accentColor at -1, the titles keep their default colours.
        if (accentColor == -1) return;

        Utils.setTextColor(accentColor, aboutTitle, date, featuresTitle, changesTitle, screenshotsTitle);
    }

    @NonNull
    @Override
    public AppPresenter createPresenter() {
        return appComponent.presenter();
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void setScreenshotData(List<Screenshot> data) {
        this.getViewState().setScreenshots(data);
        // The adapter keeps this list by reference, and notifyDataSetChanged then rebinds every
        // cell.
        screenshotsAdapter.setListItems(data);
        screenshotsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showScreenshots() {
        // stubLoaded runs even when there are no screenshots.
        stubLoaded();

        // With no screenshots, the block stays as it was, and nothing is saved or animated.
        if (screenshotsAdapter.getItemCount() == 0) {
            return;
        }

        othersCont.setVisibility(View.VISIBLE);

        saveRelatedDataToStore();

        if (!screenshotsAlreadyLoaded) {

            // Layout-change animation is switched off during the slide-in and back on afterwards,
            // so the two do not run at once.
            animateLayoutChanges(false);
            Utils.slideInContainer(getContext(), othersCont, timeSinceCreated());
            animateLayoutChanges(true);

            screenshotsAlreadyLoaded = true;
        }
    }

    @Override
    public void showScreenshotsError(Throwable e) {
        // Screenshot errors are only printed; nothing on screen changes.
        e.printStackTrace();
    }

    @Override
    public void clearFeatureCont() {
        featuresContainer.removeAllViews();
        featuresTitle.setVisibility(View.VISIBLE);
        featuresContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void addFeature(Feature feature) {
        // Inflated without a parent, so the row's layout params are not taken from the container.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.details_list_item, null);
        // The title id comes from the support library's compat R, not this app's R.
        TextView tv = ll.findViewById(android.support.compat.R.id.title);
        ImageView iv = ll.findViewById(R.id.link);
        tv.setText(feature.getTitle());
        final String url = feature.getUrl();
        // Only rows with a non-empty URL show the link icon and open the URL on tap; the others
        // stay plain text.
        if (url != null && !url.isEmpty()) {
            iv.setVisibility(View.VISIBLE);
            ll.setOnClickListener(v -> Utils.launchUrl(v.getContext(), url, true));
        }
        featuresContainer.addView(ll);
    }

    @Override
    public void clearChangesCont() {
        changesContainer.removeAllViews();
        changesTitle.setVisibility(View.VISIBLE);
        changesContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void addChanges(String changes) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.details_list_item, null);
        TextView tv = ll.findViewById(android.support.compat.R.id.title);
        tv.setText(changes);
        changesContainer.addView(ll);
    }

    @Override
    public RecyclerView getRelatedRecyclerView() {
        // Returns the grid only after initScreenshots has given it a layout manager; before that,
        // or after unbinding clears the field, it returns null.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            return recyclerView;
        }
        return null;
    }

}
