/*
 * Shows one Kernel item on a detail screen. setData writes its description, relative date,
 * latest-version title and Android version into bound views. It then hands the feature and change
 * arrays to the presenter, which calls back clearFeatureCont/addFeature and
 * clearChangesCont/addChanges to fill two LinearLayout lists. The fragment owns the
 * KernelComponent built in injectDependencies, which createPresenter and the presenter's own
 * constructor use. Accent colors from the palette are applied to the title views and applied again
 * when the view state is restored.
 */
package com.valvidex.feed.kernel;

import android.os.Bundle;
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
import com.valvidex.feed.details.BaseDetailsViewState;
import com.valvidex.feed.details.PaletteHelper;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Kernel;
import com.valvidex.feed.utils.Utils;

public class KernelFragment extends
        BaseDetailsFragment<KernelView, KernelPresenter, Kernel> implements KernelView {

    @BindView(R.id.kernel_about_title)
    TextView aboutTitle;

    @BindView(R.id.kernel_about_text)
    TextView aboutText;

    @BindView(R.id.kernel_date)
    TextView date;

    @BindView(R.id.kernel_features_title)
    TextView featuresTitle;

    @BindView(R.id.kernel_features_container)
    LinearLayout featuresContainer;

    @BindView(R.id.kernel_android_version_title)
    TextView androidVersionTitle;

    @BindView(R.id.kernel_changes_title)
    TextView changesTitle;

    @BindView(R.id.kernel_changes_container)
    LinearLayout changesContainer;

    /**
     * Null until injectDependencies runs, so createPresenter and getKernelComponent depend on that
     * call coming first.
     */
    KernelComponent kernelComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields are assigned before delegating to the base onCreateView.
        rootLayout = R.layout.kernel;
        type = 5;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void injectDependencies() {
        kernelComponent = DaggerKernelComponent.builder()
                .mainComponent(FeedApplication.getMainComponent())
                .build();
    }

    @Override
    public void setData(Kernel data) {
        super.setData(data);

        // Keeps the item in the view state that createViewState creates.
        getViewState().setData(data);

        Utils.parseFromHtml(data.getDescription(), aboutText);
        date.setText(Utils.getRelativeDate(data.getTimestamp(), true));
        changesTitle.setText(String.format(getString(R.string.changes_title), data.getLatestVersion()));
        androidVersionTitle.setText(Utils.getAndroidVersion(data.getAndroidVersion()));

        // If either array is null or empty, the presenter returns early, so the matching title and
        // container keep whatever visibility and rows they already had.
        presenter.parseFeatures(data.getFeatures());
        presenter.parseChanges(data.getChanges());
    }

    @Override
    public void setPalette(PaletteHelper paletteHelper) {
        // only apply the palette when no accent color is set yet
        if (!hasAccentColor()) {
            super.setPalette(paletteHelper);

            // Recolors the five title-style views from oldAccentColor to accentColor; aboutText is
            // not among them.
            Utils.changeTextColor(oldAccentColor, accentColor, aboutTitle, date,
                    featuresTitle, changesTitle, androidVersionTitle);
        }
    }

    @Override
    public BaseDetailsViewState<Kernel, KernelView> getViewState() {
        // This unchecked cast holds because createViewState returns a BaseDetailsViewState.
        return (BaseDetailsViewState<Kernel, KernelView>) super.getViewState();
    }

    @Override
    public ViewState createViewState() {
        return new BaseDetailsViewState<>();
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        super.onViewStateInstanceRestored(instanceStateRetained);

        // An accentColor of -1 leaves the restored views at their default text color.
        if (accentColor == -1) return;

        Utils.setTextColor(accentColor, aboutTitle, date, featuresTitle,
                changesTitle, androidVersionTitle);
    }

    @Override
    public KernelPresenter createPresenter() {
        return kernelComponent.presenter();
    }

    @Override
    public KernelComponent getKernelComponent() {
        return kernelComponent;
    }

    @Override
    public void clearFeatureCont() {
        // Existing rows are removed first, so a second setData does not append duplicates.
        featuresContainer.removeAllViews();

        featuresTitle.setVisibility(View.VISIBLE);
        featuresContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void addFeature(final Feature feature) {
        // The row is inflated without a parent, so the inflater does not apply layout_ attributes
        // on the row's root.
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.details_list_item, null);

        TextView itemTitle = view.findViewById(android.support.compat.R.id.title);
        ImageView link = view.findViewById(R.id.link);

        itemTitle.setText(feature.getTitle());

        final String url = feature.getUrl();

        // Only rows with a non-empty url show the link icon and open the url on click; other rows
        // get no click listener here.
        if (url != null && !url.isEmpty()) {
            link.setVisibility(View.VISIBLE);

            view.setOnClickListener(v -> Utils.launchUrl(v.getContext(), url, true));
        }

        featuresContainer.addView(view);
    }

    @Override
    public void clearChangesCont() {
        changesContainer.removeAllViews();

        changesTitle.setVisibility(View.VISIBLE);
        changesContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void addChanges(String change) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.details_list_item, null);

        TextView changesBox = view.findViewById(android.support.compat.R.id.title);
        changesBox.setText(change);

        changesContainer.addView(view);
    }
}
