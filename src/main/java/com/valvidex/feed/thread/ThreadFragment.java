/*
 * Fragment that shows one forum thread: it builds its own ThreadComponent, uses it to create the
 * ThreadPresenter, and renders the loaded ForumThread's description and relative date. It picks
 * its layout and type before base view creation and, on top of the base accent-color handling,
 * colors its title and date text, reapplying the color after a view-state restore. Loaded data is
 * also stored in the view state. A click on the forum link opens the thread URL in a way chosen by
 * a preference flag that defaults to true.
 */
package com.valvidex.feed.thread;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment;
import com.valvidex.feed.details.BaseDetailsViewState;
import com.valvidex.feed.details.PaletteHelper;
import com.valvidex.feed.model.ForumThread;
import com.valvidex.feed.utils.Utils;

public class ThreadFragment extends BaseDetailsFragment<ThreadView, ThreadPresenter, ForumThread>
        implements ThreadView {
    /**
     * Must be built by injectDependencies before createPresenter runs, or presenter() is called on
     * null; ThreadPresenter's constructor also reaches it through getThreadComponent.
     */
    ThreadComponent threadComponent;
    @BindView(R.id.thread_summary_text)
    TextView summaryText;
    @BindView(R.id.thread_about_title)
    TextView aboutTitle;
    @BindView(R.id.thread_date)
    TextView date;

    public ThreadFragment() {
    }

    @OnClick(R.id.thread_forum_link)
    void onThreadForumLinkClicked() {
        // Clicks before any thread has loaded do nothing.
        if (data != null)
            Utils.launchUrl(getContext(), data.getUrl(), Hub.getSharedPrefsHelper().getBoolean("settings_chrome_tabs_enabled", true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView so the base class sees both values while it creates the
        // view.
        rootLayout = R.layout.thread;
        type = 1;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void injectDependencies() {
        threadComponent = DaggerThreadComponent.builder()
                .mainComponent(FeedApplication.getMainComponent())
                .build();
    }

    @Override
    public void setData(ForumThread data) {
        super.setData(data);

        // Keeps the thread in the view state so a restored fragment has it available.
        getViewState().setData(data);
        // data is dereferenced here, so passing a null thread throws NullPointerException.
        Utils.parseFromHtml(data.getDescription(), summaryText);
        date.setText(Utils.getRelativeDate(data.getTimestamp(), true));
    }

    @Override
    public void setPalette(PaletteHelper paletteHelper) {
        // Once hasAccentColor reports a color, any later palette is ignored.
        if (hasAccentColor())
            return;

        super.setPalette(paletteHelper);

        // Runs after the base call so it uses the oldAccentColor and accentColor values in place
        // once that call returns.
        Utils.changeTextColor(oldAccentColor, accentColor, aboutTitle, date); //Animate the accent color
    }

    @Override
    public BaseDetailsViewState<ForumThread, ThreadView> getViewState() {
        // The cast holds because createViewState below returns a BaseDetailsViewState.
        return (BaseDetailsViewState<ForumThread, ThreadView>) super.getViewState();
    }

    @Override
    public ViewState createViewState() {
        return new BaseDetailsViewState<>();
    }

    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
        super.onViewStateInstanceRestored(instanceStateRetained);

        if (accentColor == -1)  //If we don't restore the accent color, don't try to set it
            return;

        //Restore the text colors based on restored values
        Utils.setTextColor(accentColor, aboutTitle, date);
    }

    @Override
    public ThreadPresenter createPresenter() {
        // Each call asks the component for a new, injected presenter.
        return threadComponent.presenter();
    }

    @Override
    public ThreadComponent getThreadComponent() {
        return threadComponent;
    }
}
