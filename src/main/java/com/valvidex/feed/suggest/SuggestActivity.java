/*
 * Runs a multi-page suggestion flow. The user checks a link, then either sees the item that
 * already exists (to upvote it or report a newer version) or fills in a create form, and ends on a
 * vote or create success page. The activity is the passive view of SuggestPresenter. Click
 * handlers pass input to the presenter, and the presenter calls back showPage, the setup methods,
 * disableInputs, submitted, resetFields and setErrorType to move between pages and show progress
 * or errors. The pages list, currentPage and buttonState are the state those callbacks share.
 * Create-form text is copied to both the presenter and SuggestViewState on submit and on save, so
 * it can be restored.
 */
package com.valvidex.feed.suggest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.viewstate.MvpViewStateActivity;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.helpers.SnackbarHelper;
import com.valvidex.feed.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The suggest screen: a stack of pages in one layout, of which the presenter shows one at a time.
 * It is opened from the drawer, from a suggest notification or link (with a uuid), or as a share
 * target for text (through the SuggestShareActivity alias).
 */
public class SuggestActivity extends MvpViewStateActivity<SuggestView, SuggestPresenter> implements SuggestView {

    /**
     * What the button of the exists page does; refreshExistsButton shows it.
     */
    public enum ButtonState {
        /**
         * Set by enableGoBackButton and setExistsAndLive; it is also the starting value of
         * buttonState.
         */
        BACK,
        /**
         * Set by enableNewVersionButton.
         */
        NEW_VERSION,
        /**
         * Set by setExistsAndPending; refreshExistsButton labels it through its default branch.
         */
        UPVOTE
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root)
    View root;
    /**
     * The six page containers are gathered into pages by init, and showPage makes only the one
     * whose id matches visible.
     */
    @BindView(R.id.check_page)
    ScrollView checkPage;
    @BindView(R.id.exists_page)
    ScrollView existsPage;
    @BindView(R.id.voted_page)
    ScrollView votedPage;
    @BindView(R.id.create_page)
    ScrollView createPage;
    @BindView(R.id.created_page)
    ScrollView createdPage;
    @BindView(R.id.load_existing_page)
    ScrollView loadExistingPage;

    /**
     * Check page: the link to look up, filled in from shared text or typed by the user.
     */
    @BindView(R.id.search_url)
    MaterialEditText searchUrlInput;
    @BindView(R.id.search_url_submit)
    Button searchUrlSubmit;

    /**
     * Exists page views, filled by setupExists and the setExists methods.
     */
    @BindView(R.id.image_url)
    ImageView existsImageUrl;
    @BindView(R.id.title)
    TextView existsTitle;
    @BindView(R.id.date_relative)
    TextView existsDateRelative;
    @BindView(R.id.type)
    TextView existsType;
    @BindView(R.id.exists_status)
    TextView existsStatus;
    @BindView(R.id.exists_text)
    TextView existsText;
    @BindView(R.id.bottom_shadow)
    ImageView existsBottomShadow;
    /**
     * Wraps the banner image; setupExists hides it when the item has no banner URL.
     */
    @BindView(R.id.hideable_views)
    FrameLayout existsHideableViews;
    @BindView(R.id.exists_button)
    TextView existsButton;
    /**
     * Every edit is reported to the presenter together with the server's latestVersion, so the
     * presenter can compare the two.
     */
    @BindView(R.id.latest_version)
    MaterialEditText existsLatestVersion;

    /**
     * Create page views; storeCreateForm reads the title, description and device-specific box from
     * them.
     */
    @BindView(R.id.create_url)
    TextView createUrl;
    @BindView(R.id.create_form_title)
    TextView createTitle;
    @BindView(R.id.create_category_grid)
    GridLayout createCategoryGrid;
    @BindView(R.id.create_form_device_specific)
    AppCompatCheckBox createDeviceSpecific;
    @BindView(R.id.create_form_description)
    MaterialEditText createDescription;
    @BindView(R.id.create_form_banner)
    ImageView createBanner;
    /**
     * Both submit buttons get the same labels in resetFields, resetSubmitButton and submitted.
     */
    @BindView(R.id.create_submit_button)
    Button createSubmitButton;
    @BindView(R.id.create_submit_extra_button)
    Button createSubmitExtraButton;
    /**
     * The create submit click is bound to this container, so enabling or disabling it gates the
     * submit.
     */
    @BindView(R.id.create_submit_button_cont)
    View createSubmitButtonCont;
    /**
     * Rotated 180 degrees while the additional fields are shown.
     */
    @BindView(R.id.create_form_additional_icon)
    ImageView createAdditionalIcon;
    @BindView(R.id.create_form_additional_cont)
    LinearLayout createAdditionalCont;

    @BindView(R.id.vote_success_text)
    TextView voteSuccessText;
    @BindView(R.id.enable_suggest_intent_text)
    TextView enableSuggestIntentText;
    @BindView(R.id.enable_suggest_intent_switch)
    SwitchCompat enableSuggestIntentSwitch;
    /**
     * Load-existing page text: either the loading message or a lookup error from setErrorType.
     */
    @BindView(R.id.pending_lookup_text)
    TextView pendingLookupText;

    /**
     * Built in injectDependencies. It supplies the presenter and is also handed out through
     * getSuggestComponent.
     */
    private SuggestComponent suggestComponent;
    private Unbinder unbinder;
    /**
     * Loads banner images for both the exists page and the create page.
     */
    private Picasso picasso;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private SnackbarHelper.SnackbarBroadcast snackbarBroadcast;

    /**
     * Fixed after init. showPage and getPage both match its views by id, not by position.
     */
    private List<View> pages;
    /**
     * Layout id of the last page passed to showPage; it stays 0 until the first call.
     */
    private int currentPage;
    /**
     * Maps error keys to display strings. An unknown key yields a null message in setErrorType.
     */
    private HashMap<String, String> errorMessages;

    /**
     * Written by the enable and setExists methods, read by refreshExistsButton for the label and
     * by existsButtonClicked for the action. Changing it alone does not update the label.
     */
    private ButtonState buttonState = ButtonState.BACK;
    /**
     * The latest version the server knows for the existing item; a different typed version offers
     * a new-version submit.
     */
    private String latestVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before setContentView inflates the layout.
        setTheme(Utils.getSetTheme());
        Utils.forceEnglish(this);
        // The component must exist before super.onCreate, which builds the presenter through
        // createPresenter.
        injectDependencies();
        super.onCreate(savedInstanceState);
        // ButterKnife can bind only after the layout is inflated, so the binding comes right after
        // setContentView.
        setContentView(R.layout.activity_suggest);
        unbinder = ButterKnife.bind(this);

        toolbar.setTitle(getString(R.string.suggest_title));
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is present here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The presenter reports create errors as snackbar broadcasts.
        snackbarBroadcast = SnackbarHelper.registerReceiver(this);
        snackbarBroadcast.setSnackbarView(root);

        // init uses bound views, so it has to run after ButterKnife.bind.
        init();
    }

    /**
     * Both the suggest component and picasso come from the application's main component.
     */
    protected void injectDependencies() {
        suggestComponent = DaggerSuggestComponent.builder()
                .mainComponent(FeedApplication.getMainComponent())
                .build();
        picasso = FeedApplication.getMainComponent().picasso();
    }

    private void init() {
        // The order in this list does not affect page selection, which always goes by view id.
        pages = Arrays.asList(checkPage, existsPage, votedPage, createPage, createdPage, loadExistingPage);

        // The keys are the error types setErrorType receives; any other key shows no message.
        errorMessages = new HashMap<>();
        errorMessages.put(SEARCH_URL_INVALID, getString(R.string.suggest_invalid_url));
        errorMessages.put(LATEST_VERSION_INVALID, getString(R.string.suggest_invalid_latest_version));
        errorMessages.put(SERVER_ERROR, getString(R.string.server_error));

        // The column count comes from resources, so it can differ per configuration.
        createCategoryGrid.setColumnCount(getResources().getInteger(R.integer.grid_category_items_per_row));
        // The switch starts from the stored suggest-intent preference.
        enableSuggestIntentSwitch.setChecked(Hub.getSharedPrefsHelper().getBoolean("settings_suggest_intent_enabled"));

        existsLatestVersion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // setLatestVersion's setText also fires this, so the presenter hears of server-set
            // versions too, not just typed ones.
            @Override
            public void afterTextChanged(Editable s) {
                getPresenter().latestVersionChanged(s.toString().trim(), latestVersion);
            }
        });
    }

    @Override
    public SuggestPresenter createPresenter() {
        // Mosby calls this during super.onCreate, which is why suggestComponent must already
        // exist.
        return suggestComponent.presenter();
    }

    @Override
    public ViewState<SuggestView> createViewState() {
        // Create-form values and the picked category are written into this state object, so the
        // view can be rebuilt after recreation.
        return new SuggestViewState();
    }

    /**
     * Called only when no saved view state exists: a uuid (from a notification or a link) looks
     * up that suggestion, shared text is checked as a link, and otherwise the check page waits
     * for one.
     */
    @Override
    public void onNewViewStateInstance() {
        Intent intent = getIntent();
        String uuid = SuggestUtils.Companion.getUuid(intent);
        // The presenter gets the uuid, null or not, before any submit is started below.
        getPresenter().setPendingUuid(uuid);
        getPresenter().processPendingCheckResponse();

        if (uuid != null) {
            // The loading text is set before the lookup starts, the same way the retry button does
            // it.
            setPendingLookupLoading();
            getPresenter().pendingCheckSubmitByUuid();
        } else if (SuggestUtils.Companion.isSharedToFeed(intent)) {
            String url = SuggestUtils.Companion.getShareUrl(intent);
            // The shared link is put into the input so the user sees what was checked and can edit
            // it if it is rejected.
            searchUrlInput.setText(url);
            getPresenter().pendingCheckSubmit(url);
        }
    }

    // Clicks

    @OnClick(R.id.search_url_submit)
    void urlSubmit() {
        // This is the same presenter entry point as the shared-text path, here fed the user's
        // trimmed input.
        getPresenter().pendingCheckSubmit(searchUrlInput.getText().toString().trim());
    }

    @OnClick(R.id.image_url)
    void itemClicked() {
        getPresenter().existsClicked();
    }

    @OnClick(R.id.exists_button)
    void existsButtonClicked() {
        // The presenter gets the current state, so the action matches the label
        // refreshExistsButton shows.
        getPresenter().existsButtonClicked(buttonState);
    }

    @OnClick(R.id.create_url)
    void createUrlClicked() {
        // Opens whatever link setCreateUrl last put into this view.
        Utils.launchUrl(this, createUrl.getText().toString());
    }

    @OnClick(R.id.create_form_banner)
    void onBannerImageClicked() {
        // Activity results are forwarded to the presenter by onActivityResult.
        getPresenter().askForImage();
    }

    @OnClick(R.id.create_submit_button_cont)
    void createSubmitButton() {
        // The typed fields must reach the presenter before the submit that uses them.
        storeCreateForm();
        getPresenter().pendingCreateSubmit();
    }

    @OnClick(R.id.create_submit_extra_button_cont)
    void createSubmitExtraButton() {
        // The extra button takes exactly the same path as the main submit.
        createSubmitButton();
    }

    @OnClick(R.id.create_form_additional_drop)
    void createAdditionalDropClicked() {
        getPresenter().toggleAdditionalShown(false);
    }

    @OnClick(R.id.enable_suggest_intent_switch)
    void onSuggestIntentSwitchClicked() {
        // A switch toggles before its click is delivered, so isChecked already holds the new
        // value.
        getPresenter().suggestIntentSwitchClicked(enableSuggestIntentSwitch.isChecked());
    }

    @OnClick(R.id.vote_success_button)
    void voteSuccessClicked() {
        finish();
    }

    @OnClick(R.id.create_success_button)
    void createSuccessClicked() {
        finish();
    }

    @OnClick(R.id.pending_lookup_retry_button)
    void pendingLookupRetryClicked() {
        // Mirrors the uuid branch of onNewViewStateInstance: show loading, then look up again.
        setPendingLookupLoading();
        getPresenter().pendingCheckSubmitByUuid();
    }

    /**
     * Hands what is typed in the create form to the presenter and the view state, which only
     * hear of the category and banner as they are picked.
     */
    private void storeCreateForm() {
        // Values are trimmed once and the same values go to both presenter and view state, so a
        // restored form matches what was submitted.
        String title = createTitle.getText().toString().trim();
        String description = createDescription.getText().toString().trim();
        boolean deviceSpecific = createDeviceSpecific.isChecked();

        getPresenter().setPendingCreateTitle(title);
        getPresenter().setPendingCreateDescription(description);
        getPresenter().setPendingCreateDeviceSpecific(deviceSpecific);

        // The cast holds because createViewState returns a SuggestViewState.
        SuggestViewState viewState = (SuggestViewState) getViewState();
        viewState.setPendingCreateTitle(title);
        viewState.setPendingCreateDescription(description);
        viewState.setPendingCreateDeviceSpecific(deviceSpecific);
    }

    private void categoryClicked(int position) {
        // The position is stored in both presenter and view state, like the typed fields in
        // storeCreateForm.
        getPresenter().setPendingCreateCategory(position);
        ((SuggestViewState) getViewState()).setPendingCreateCategory(position);
        // Dims the other categories at once, without waiting for the presenter.
        enableCategory(position);
    }

    // SuggestView

    @Override
    public void invalidSearchUrl() {
        // Going through setErrorType re-enables the check page via resetFields before showing the
        // error.
        setErrorType(CHECK_PAGE, SEARCH_URL_INVALID);
    }

    @Override
    public void enableNewVersionButton() {
        // Only the state changes here; the label follows on the next refreshExistsButton.
        buttonState = ButtonState.NEW_VERSION;
    }

    @Override
    public void enableGoBackButton() {
        buttonState = ButtonState.BACK;
    }

    @Override
    public void refreshExistsButton() {
        // UPVOTE falls to the default branch.
        switch (buttonState) {
            case BACK:
                existsButton.setText(getString(R.string.suggest_exists_back));
                break;
            case NEW_VERSION:
                existsButton.setText(getString(R.string.suggest_exists_new_version));
                break;
            default:
                existsButton.setText(getString(R.string.suggest_exists_upvote));
                break;
        }
    }

    @Override
    public void setCreateUrl(String url) {
        createUrl.setText(url);
    }

    /**
     * The presenter passes the grid position, the category's name and its colour.
     */
    @Override
    public void addCreateCategory(final int position, String categoryName, int color) {
        TextView category = new TextView(this);
        category.setText(categoryName);
        category.setGravity(Gravity.CENTER);
        category.setTextColor(Utils.getColor(this, R.color.white));
        // dpToPx converts to pixels for the current display, so the spacing keeps its physical
        // size across densities.
        int padding = Utils.dpToPx(this, 8);
        category.setPadding(padding, padding, padding, padding);

        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(Utils.dpToPx(this, 4));
        category.setBackground(background);

        // enableCategory compares child indexes with this position, so they match only when
        // categories are added in position order to an empty grid.
        category.setOnClickListener(view -> categoryClicked(position));

        // A width of 0 with column weight 1 makes the cells in a row share its width equally. With
        // 3 columns, each gets a third of the row minus its margins.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        int margin = Utils.dpToPx(this, 4);
        params.setMargins(margin, margin, margin, margin);
        createCategoryGrid.addView(category, params);
    }

    @Override
    public void clearCreateCategories() {
        // Clearing first keeps child indexes starting at 0 for the next round of additions.
        createCategoryGrid.removeAllViews();
    }

    /**
     * The picked category stays bright and the others fade.
     */
    @Override
    public void enableCategory(int position) {
        // For position 2 among 4 children the alphas are 0.4, 0.4, 1, 0.4. A position outside the
        // range dims every child.
        for (int i = 0; i < createCategoryGrid.getChildCount(); i++) {
            createCategoryGrid.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    @Override
    public void resetFields(int id) {
        // Undoes disableInputs for the same page. The check and exists pages also clear their
        // field errors.
        if (id == R.id.check_page) {
            searchUrlSubmit.setEnabled(true);
            searchUrlSubmit.setText(getString(R.string.suggest_check_submit));
            searchUrlInput.setFocusable(true);
            searchUrlInput.setFocusableInTouchMode(true);
            searchUrlInput.setError(null);
        } else if (id == R.id.exists_page) {
            existsButton.setEnabled(true);
            // The label comes from buttonState rather than fixed text, since the exists button has
            // three meanings.
            refreshExistsButton();
            existsLatestVersion.setFocusable(true);
            existsLatestVersion.setFocusableInTouchMode(true);
            existsLatestVersion.setError(null);
        } else if (id == R.id.create_page) {
            createSubmitButtonCont.setEnabled(true);
            createSubmitButton.setText(getString(R.string.suggest_create_submit));
            createSubmitExtraButton.setText(getString(R.string.suggest_create_submit));
            createTitle.setFocusable(true);
            createTitle.setFocusableInTouchMode(true);
            createDescription.setFocusable(true);
            createDescription.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void resetSubmitButton(int id) {
        // Restores only the labels; the enabled and focus state is left as it is.
        if (id == R.id.check_page) {
            searchUrlSubmit.setText(getString(R.string.suggest_check_submit));
        } else if (id == R.id.exists_page) {
            refreshExistsButton();
        } else if (id == R.id.create_page) {
            createSubmitButton.setText(getString(R.string.suggest_create_submit));
            createSubmitExtraButton.setText(getString(R.string.suggest_create_submit));
        }
    }

    @Override
    public void submitted(int pageBefore) {
        // The sending label stays until resetSubmitButton, resetFields or setErrorType restores
        // it.
        if (pageBefore == R.id.check_page) {
            searchUrlSubmit.setText(getString(R.string.submit_sending_label));
        } else if (pageBefore == R.id.exists_page) {
            existsButton.setText(getString(R.string.submit_sending_label));
        } else if (pageBefore == R.id.create_page) {
            createSubmitButton.setText(getString(R.string.submit_sending_label));
            createSubmitExtraButton.setText(getString(R.string.submit_sending_label));
        }
    }

    @Override
    public void disableInputs(int id) {
        if (id == R.id.check_page) {
            searchUrlSubmit.setEnabled(false);
            searchUrlInput.setFocusable(false);
            searchUrlInput.setFocusableInTouchMode(false);
        } else if (id == R.id.exists_page) {
            existsButton.setEnabled(false);
            existsLatestVersion.setFocusable(false);
            existsLatestVersion.setFocusableInTouchMode(false);
        } else if (id == R.id.create_page) {
            // On the create page the container is disabled, which blocks the submit click bound to
            // it.
            createSubmitButtonCont.setEnabled(false);
            createTitle.setFocusable(false);
            createTitle.setFocusableInTouchMode(false);
            createDescription.setFocusable(false);
            createDescription.setFocusableInTouchMode(false);
        }
    }

    /**
     * The error key picks the message; a null key only resets the page, as the presenter shows
     * create errors itself.
     */
    @Override
    public void setErrorType(int page, String errorType) {
        // A null or unknown key gives a null message. resetFields runs first, so inputs are
        // re-enabled and old errors cleared before the new one is shown.
        String message = errorType == null ? null : errorMessages.get(errorType);
        resetFields(page);

        if (page == R.id.check_page) {
            // A null message clears the field error.
            searchUrlInput.setError(message);
        } else if (page == R.id.exists_page) {
            // Version errors show on the version field. Other exists-page errors show as a
            // snackbar, and nothing shows when there is no message.
            if (LATEST_VERSION_INVALID.equals(errorType)) {
                existsLatestVersion.setError(message);
            } else if (message != null) {
                Snackbar.make(root, message, Snackbar.LENGTH_LONG).show();
            }
        } else if (page == R.id.load_existing_page) {
            // Replaces the loading text; a null message leaves the text empty.
            pendingLookupText.setText(message);
        }
    }

    @Override
    public void setBannerFromUrl(String url) {
        // Picasso loads the image asynchronously into the banner.
        picasso.load(url).into(createBanner);
    }

    @Override
    public void setBannerFromUri(Uri data) {
        picasso.load(data).into(createBanner);
    }

    @Override
    public void resetBanner() {
        createBanner.setImageResource(R.drawable.suggest_banner_placeholder);
    }

    /**
     * The submit button sits below the additional fields, so only one of the two shows.
     */
    @Override
    public void toggleAdditionalShown(boolean shown) {
        // true shows the additional fields, hides the submit container and turns the arrow 180
        // degrees; false reverses all three.
        createAdditionalCont.setVisibility(shown ? View.VISIBLE : View.GONE);
        createSubmitButtonCont.setVisibility(shown ? View.GONE : View.VISIBLE);
        createAdditionalIcon.setRotation(shown ? 180f : 0f);
    }

    @Override
    public String getLatestVersion() {
        // Returns the typed text, which can differ from the server's latestVersion.
        return existsLatestVersion.getText().toString().trim();
    }

    /**
     * The presenter passes the item's title and its latest version.
     */
    @Override
    public void setLatestVersion(String title, String version) {
        // Stored before setText, because setText fires the watcher that reads this field. In the
        // other order, the presenter would compare against the previous version.
        latestVersion = version;
        existsLatestVersion.setText(version);
    }

    @Override
    public void setLatestVersionVisibility(boolean visible) {
        existsLatestVersion.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The presenter passes the title, device-specific flag, description and banner uri.
     */
    @Override
    public void setupCreate(String title, boolean deviceSpecific, String description, String bannerUri) {
        createTitle.setText(title);
        createDeviceSpecific.setChecked(deviceSpecific);
        createDescription.setText(description);
        // A null URI puts back the placeholder, so no earlier banner lingers.
        if (bannerUri == null) {
            resetBanner();
        } else {
            setBannerFromUri(Uri.parse(bannerUri));
        }
    }

    /**
     * The presenter passes the item's title, banner, relative date, type and id.
     */
    @Override
    public void setupExists(String title, String bannerImage, String date, int type, long itemId) {
        existsTitle.setText(title);
        existsDateRelative.setText(date);
        // The type label and its shape colour are both derived from the same type code.
        existsType.setText(Utils.getTypeString(this, type));
        Utils.setShapeColor(existsType, Utils.getTypeColor(this, type));

        // With a null or empty banner the container is hidden, and existsImageUrl keeps whatever
        // it showed before.
        if (bannerImage == null || bannerImage.isEmpty()) {
            existsHideableViews.setVisibility(View.GONE);
        } else {
            existsHideableViews.setVisibility(View.VISIBLE);
            picasso.load(bannerImage).into(existsImageUrl);
        }
    }

    @Override
    public void setupVoteSuccess(String title) {
        // The item title is formatted into the success string.
        voteSuccessText.setText(getString(R.string.suggest_vote_success_text, title));
    }

    @Override
    public void setExistsAndPending() {
        existsStatus.setText(getString(R.string.suggest_pending));
        existsStatus.setTextColor(Utils.getColor(this, R.color.highlight_yellow));
        existsText.setText(getString(R.string.suggest_exists_pending_text));
        // Pending items offer an upvote, while live ones only go back. The label updates on the
        // next refreshExistsButton.
        buttonState = ButtonState.UPVOTE;
    }

    @Override
    public void setExistsAndLive() {
        existsStatus.setText(getString(R.string.suggest_exists_live));
        existsStatus.setTextColor(Utils.getColor(this, R.color.highlight_green));
        existsText.setText(getString(R.string.suggest_exists_live_text));
        buttonState = ButtonState.BACK;
    }

    @Override
    public void showPage(int id) {
        for (View page : pages) {
            // An id that matches no page hides them all.
            page.setVisibility(page.getId() == id ? View.VISIBLE : View.GONE);
        }
        // The id is recorded even when no page matched it.
        currentPage = id;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Pages are their layout ids, so a known id is returned as it is; an unknown one falls back to
     * the check page.
     */
    @Override
    public int getPage(int page) {
        // For a known id such as the create page's id the same value comes back; for any other id
        // the result is CHECK_PAGE.
        for (View view : pages) {
            if (view.getId() == page) {
                return page;
            }
        }
        return CHECK_PAGE;
    }

    @Override
    public void setPendingLookupLoading() {
        pendingLookupText.setText(getString(R.string.suggest_pending_lookup_loading));
    }

    @Override
    public void closeKeyboard() {
        Utils.closeKeyboard(this, root);
    }

    @Override
    public SuggestComponent getSuggestComponent() {
        return suggestComponent;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setDeviceSpecificShown(boolean shown) {
        createDeviceSpecific.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    // Activity

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes on to the presenter after the activity's own handling.
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Text on the create page reaches the view state only through storeCreateForm, so it is
        // copied before super saves the state.
        if (currentPage == CREATE_PAGE) {
            storeCreateForm();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same presenter-controlled back path.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The presenter steps back through the pages and lets the activity close only from a
        // first page.
        if (getPresenter().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in onCreate is released and the view bindings are dropped.
        SnackbarHelper.unregisterReceiver(this, snackbarBroadcast);
        unbinder.unbind();
    }
}
