/*
 * Drives a multi-page login and registration flow in one layout, showing one page container at a
 * time and forwarding each click to a LoginPresenter. Pages are addressed in two ways. showPage
 * takes an index into the parallel pages, pageIds and pageColors arrays. currentPage, the view
 * state and the presenter-facing methods use layout ids, and getPage converts an id to an index.
 * showPage resets form fields, swaps visibility, fades or sets the background colour, then asks
 * the presenter to prepare the page. init must build the page list and error map before any page
 * method runs.
 */
package com.valvidex.feed.login;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.viewstate.MvpViewStateFragment;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.dagger.MainComponent;
import com.valvidex.feed.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Retained across configuration changes, so fields such as oldColor and currentPage keep their
 * values while the views and context are rebuilt for each new activity.
 */
public class LoginFragment extends MvpViewStateFragment<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.welcome_page)
    ScrollView welcomePage;
    @BindView(R.id.login_page)
    ScrollView loginPage;
    @BindView(R.id.register_page)
    ScrollView registerPage;
    @BindView(R.id.recaptcha_page)
    RelativeLayout recaptchaPage;
    @BindView(R.id.username_page)
    RelativeLayout usernamePage;
    @BindView(R.id.spinner_page)
    RelativeLayout spinnerPage;
    @BindView(R.id.helper_page)
    ScrollView helperPage;
    @BindView(R.id.finished_page)
    ScrollView finishedPage;

    @BindView(R.id.welcome_subtitle)
    TextView welcomeSubtitle;
    @BindView(R.id.recaptcha_page_input)
    MaterialEditText recaptchaInput;
    @BindView(R.id.username_page_input)
    MaterialEditText usernameInput;
    @BindView(R.id.login_page_username)
    MaterialEditText loginUsername;
    @BindView(R.id.login_page_passwd)
    MaterialEditText loginPasswd;
    @BindView(R.id.register_page_email)
    MaterialEditText registerEmail;
    @BindView(R.id.register_page_username)
    MaterialEditText registerUsername;
    @BindView(R.id.register_page_passwd)
    MaterialEditText registerPasswd;
    @BindView(R.id.recaptcha_page_submit)
    Button recaptchaSubmit;
    @BindView(R.id.username_page_submit)
    Button usernameSubmit;
    @BindView(R.id.login_page_submit)
    Button loginSubmit;
    @BindView(R.id.recaptcha_page_image)
    ImageView recaptchaImage;
    @BindView(R.id.login_page_login_google)
    ImageView loginLoginGoogle;
    @BindView(R.id.register_page_google)
    ImageView registerPageGoogle;
    @BindView(R.id.spinner)
    ProgressBar progressBar;
    @BindView(R.id.finished_page_text)
    TextView finishedPageText;

    /**
     * Shows an image challenge on the recaptcha page and supplies its token on submit; init
     * assigns a new instance, and the members injector can also set it.
     */
    ReCaptcha reCaptcha;

    /**
     * Built by init in the same order as pageIds, so pages.get(i) is the container whose layout id
     * is pageIds[i].
     */
    ArrayList<ViewContainer> pages;

    /**
     * Maps the errorType keys given to setErrorType, such as invalid_login, to localized text; a
     * key absent from the map yields null, which clears the error instead of showing one.
     */
    HashMap<String, String> errorMessages;

    /**
     * Layout id of the visible page, not its index; set by showPage and returned by
     * getCurrentPage.
     */
    int currentPage;
    /**
     * Index-to-id table used by showPage and getPage; its order must match the pages list and the
     * start of pageColors.
     */
    int[] pageIds = {
            R.id.welcome_page,
            R.id.login_page,
            R.id.register_page,
            R.id.recaptcha_page,
            R.id.username_page,
            R.id.spinner_page,
            R.id.helper_page,
            R.id.finished_page
    };

    Context context;

    /**
     * Inflated layout root; showPage sets or animates its background colour.
     */
    View root;

    /**
     * Built in injectDependencies before super.onCreate; createPresenter and getLoginComponent
     * read it.
     */
    private LoginComponent loginComponent;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView releases the bindings through
     * it.
     */
    private Unbinder unbinder;

    public boolean skipFade;

    /**
     * Colour resource per page index. Consecutive pages sharing a resource, such as welcome and
     * login at indices 0 and 1, switch without an animation.
     */
    int[] pageColors = {
            R.color.login_modal_first,
            R.color.login_modal_first,
            R.color.login_modal_second,
            R.color.login_modal_second,
            R.color.login_modal_second,
            R.color.login_modal_third,
            R.color.login_modal_third,
            R.color.login_modal_forth,
            R.color.login_modal_first,
            R.color.login_modal_third
    };

    /**
     * Keep track of the old color
     */
    int oldColor = 0;

    @OnClick(R.id.helper_page_button)
    void helperPageButton() {
        // The presenter prepares the finish page before it is shown.
        getPresenter().prepareFinishPage();
        getPresenter().showFinishPage();
    }

    @OnClick(R.id.welcome_page_submit)
    void welcomeClicked() {
        // Moves from the welcome page to the login page, which getPage maps to index 1.
        showPage(getPage(R.id.login_page));
    }

    @OnClick(R.id.login_page_submit)
    void loginClicked() {
        // Passes the trimmed username and password from the login fields.
        getPresenter().loginClicked(getLogin(), getPassword());
    }

    @OnClick(R.id.login_page_register_submit)
    void loginRegisterClicked() {
        getPresenter().loginRegisterClicked();
    }

    @OnClick(R.id.finished_page_button)
    void finishedPageClick() {
        // Mark the first run as being over
        getPresenter().markFirstRun();
        // Ends the activity with RESULT_OK right after the first run is marked.
        finishActivity();
    }

    @OnClick(R.id.login_page_skip)
    void onSkip() {
        // Stores an OAuth2Helper built from null through both preference updates before the
        // presenter ends the flow.
        OAuth2Helper oAuth2Helper = new OAuth2Helper(null);
        Hub.getSharedPrefsHelper().updatePrefs(oAuth2Helper);
        Hub.getSharedPrefsHelper().updateTokenPrefs(oAuth2Helper);

        getPresenter().finishUsOff();
    }

    @OnClick(R.id.login_page_login_google)
    void googleLoginClicked() {
        getPresenter().googleClicked();
    }

    @OnClick(R.id.username_page_submit)
    void usernameSubmit() {
        getPresenter().usernameSubmit(getTextValue(usernameInput));
    }

    @OnClick(R.id.register_page_submit)
    void registerClicked() {
        getPresenter().registerClicked();
    }

    @OnClick(R.id.recaptcha_page_image)
    void recaptchaImageClicked() {
        // Tapping the image loads a new challenge into it.
        reCaptcha.showImageChallenge(recaptchaImage);
    }

    @OnClick(R.id.recaptcha_page_submit)
    void recaptchaSubmit() {
        // The register page fields are read here, on the captcha page, and sent with the challenge
        // token and the typed answer in one presenter call.
        String username = getTextValue(registerUsername);
        String passwd = getTextValue(registerPasswd);
        String email = getTextValue(registerEmail);
        String token = reCaptcha.getImageToken();
        String captcha = getTextValue(recaptchaInput);

        getPresenter().recaptchaClicked(username, passwd, email, token, captcha);
    }

    @OnClick(R.id.register_page_google)
    void googleRegisterClicked() {
        // Same presenter call as the Google button on the login page.
        getPresenter().googleClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that loginComponent already exists when createPresenter
        // reads it.
        injectDependencies();
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields across configuration changes; only views and context
        // are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The retained instance outlives its activity, so the context is taken from each new one.
        context = getContext();
        // init needs the new context and the freshly bound views, so it runs after both are set.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_login, container, false);

        // Fills every @BindView field and wires the @OnClick handlers; the fields become null
        // again when onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    protected void injectDependencies() {
        MainComponent daggerMainComponent = FeedApplication.getMainComponent();

        daggerMainComponent.inject(this);

        // The login component depends on the main component and supplies the presenter.
        loginComponent = DaggerLoginComponent.builder()
                .mainComponent(daggerMainComponent)
                .build();
    }

    @Override
    public LoginPresenter createPresenter() {
        return loginComponent.presenter();
    }

    @Override
    public ViewState<LoginView> createViewState() {
        // Holds the current page id so it can be restored; showPage updates it on every page
        // change.
        return new LoginViewState();
    }

    @Override
    public void onNewViewStateInstance() {
        // Runs when no saved view state exists: first-time users see the welcome page and others
        // go straight to login.
        showPage(getPage(getPresenter().firstTime() ? R.id.welcome_page : R.id.login_page));
    }

    /**
     * Takes a page index, not a layout id, and callers convert with getPage. The fields of every
     * page are reset, not only the target's, so leaving a page mid-submit re-enables its inputs.
     * Then only the target container is made visible.
     */
    @Override
    public void showPage(int page) {
        // Lets get through all the pages
        for (int i = 0; i < pages.size(); i++) {
            // Reset the page
            resetFields(pageIds[i]);

            // Set the target page to be visible
            boolean pageToSet = i == page;

            // Set the visible container
            pages.get(i).getView().setVisibility(pageToSet ? View.VISIBLE : View.GONE);
        }

        // Only animate if the color changes
        boolean colorHasChanged = oldColor != pageColors[page];

        // Run the background color animator
        if (oldColor != 0 && colorHasChanged) {
            // Animates only when a previous colour exists and the resource differs. Going from
            // login (index 1) to register (index 2) fades from the first to the second modal
            // colour over 200 ms. The first call, with oldColor 0, and welcome-to-login set the
            // colour directly. Both values are resource ids resolved through Utils.getColor.
            ObjectAnimator backgroundColorAnimator = ObjectAnimator.ofObject(root,
                    "backgroundColor", new ArgbEvaluator(),
                    Utils.getColor(context, oldColor),
                    Utils.getColor(context, pageColors[page]));
            backgroundColorAnimator.setDuration(200);
            backgroundColorAnimator.start();
        } else {
            // Set the color directly
            root.setBackgroundColor(Utils.getColor(context, pageColors[page]));
        }

        // Stored as the layout id so getCurrentPage and the view state compare against R.id
        // values.
        currentPage = pageIds[page];

        // Scroll the page back to the top.
        pages.get(page).getView().scrollTo(0, 0);

        // currentPage is already updated, so getCurrentPage returns the new page during this call.
        getPresenter().preparePage();

        // Kept as a resource id for the next call's comparison.
        oldColor = pageColors[page];

        // Update the view state
        ((LoginViewState) viewState).setPage(currentPage);
    }

    /**
     * Undoes disableInputs and submitted for one page: it re-enables the button, restores its
     * label, makes inputs focusable again and clears the error. Ids other than the username, login
     * and recaptcha pages are ignored.
     */
    @Override
    public void resetFields(int pageID) {
        // Check if the page is related to the reset fields
        if (pageID == R.id.username_page) {
            usernameSubmit.setEnabled(true);
            usernameSubmit.setText(context.getString(R.string.username_page_submit));
            usernameInput.setFocusable(true);
            usernameInput.setFocusableInTouchMode(true);
            usernameInput.setError(null);
        } else if (pageID == R.id.login_page) {
            loginSubmit.setEnabled(true);
            loginSubmit.setText(context.getString(R.string.username_page_submit));
            loginUsername.setFocusable(true);
            loginUsername.setFocusableInTouchMode(true);
            loginPasswd.setFocusable(true);
            loginPasswd.setFocusableInTouchMode(true);
            // Login errors live on the password field, the one setErrorType writes to.
            loginPasswd.setError(null);
        } else if (pageID == R.id.recaptcha_page) {
            recaptchaSubmit.setEnabled(true);
            recaptchaSubmit.setText(context.getString(R.string.username_page_submit));
            recaptchaInput.setFocusable(true);
            recaptchaInput.setFocusableInTouchMode(true);
            recaptchaInput.setError(null);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back handling is left to the presenter, and its boolean is returned unchanged.
        return getPresenter().onBackPressed();
    }

    @Override
    public void closeKeyboard() {
        Utils.closeKeyboard(context, root);
    }

    @Override
    public int getPage(int page) {
        // Linear search from layout id to index; R.id.register_page gives 2, and an id not in
        // pageIds gives 0, the welcome page.
        for (int i = 0; i < pageIds.length; i++) {
            if (pageIds[i] == page)
                return i;
        }

        // Something went wrong, lets return the first page
        return 0;
    }

    @Override
    public void setErrorType(int page, String errorType) {
        // Resets the page first so the error lands on re-enabled inputs with their normal label.
        // An errorType missing from errorMessages gives null and leaves no error shown.
        if (page == R.id.username_page) {
            // Reset username page
            resetFields(R.id.username_page);
            // Set the error
            usernameInput.setError(errorMessages.get(errorType));
        } else if (page == R.id.login_page) {
            // Reset the login page
            resetFields(R.id.login_page);
            // Set the error
            loginPasswd.setError(errorMessages.get(errorType));
        } else if (page == R.id.recaptcha_page) {
            // Reset the recaptcha page
            resetFields(R.id.recaptcha_page);
            // Set the error
            recaptchaInput.setError(errorMessages.get(errorType));
        }
    }

    @Override
    public void submitted(int page) {
        // Only the username page also starts the presenter's spinner; the other two pages just
        // relabel their button.
        if (page == R.id.username_page) {
            usernameSubmit.setText(context.getString(R.string.submit_sending_label));
            // Start the username loading
            getPresenter().startSpinner(1000);
        } else if (page == R.id.login_page) {
            loginSubmit.setText(context.getString(R.string.submit_sending_label));
        } else if (page == R.id.recaptcha_page) {
            recaptchaSubmit.setText(context.getString(R.string.submit_sending_label));
        }
    }

    @Override
    public void resetSubmitButton(int page) {
        // Restores the label set by submitted without touching enabled state or errors.
        if (page == R.id.username_page) {
            usernameSubmit.setText(context.getString(R.string.username_page_submit));
        } else if (page == R.id.login_page) {
            loginSubmit.setText(context.getString(R.string.username_page_submit));
        } else if (page == R.id.recaptcha_page) {
            recaptchaSubmit.setText(context.getString(R.string.username_page_submit));
        }
    }

    @Override
    public void disableInputs(int page) {
        // Disable inputs on the username page
        if (page == R.id.username_page) {
            usernameSubmit.setEnabled(false);
            usernameInput.setFocusable(false);
            usernameInput.setFocusableInTouchMode(false);
        } else if (page == R.id.login_page) {
            loginSubmit.setEnabled(false);
            // The login and recaptcha buttons also get a white text colour here.
            loginSubmit.setTextColor(Utils.getColor(context, R.color.white));
            loginUsername.setFocusable(false);
            loginUsername.setFocusableInTouchMode(false);
            loginPasswd.setFocusable(false);
            loginPasswd.setFocusableInTouchMode(false);
        } else if (page == R.id.recaptcha_page) {
            recaptchaSubmit.setEnabled(false);
            recaptchaSubmit.setTextColor(Utils.getColor(context, R.color.white));
            recaptchaInput.setFocusable(false);
            recaptchaInput.setFocusableInTouchMode(false);
        }
    }

    @Override
    public String getLogin() {
        return getTextValue(loginUsername);
    }

    @Override
    public String getPassword() {
        return getTextValue(loginPasswd);
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void setUsername(String username) {
        // Prepend a comma separator when a username is present
        String userString = (username != null ? String.format(", %s", username) : "");
        // A null username leaves the greeting without a name, and "user1" becomes ", user1". The
        // finished text format then takes that piece, the app name and the device name, in that
        // order.
        finishedPageText.setText(String.format(getResources().getString(R.string.finished_page_text), userString, getResources().getString(R.string.app_name), getResources().getString(R.string.device_name)));
    }

    @Override
    public void resetCaptcha() {
        // Loads a new challenge and clears the old answer and its error, so a failed attempt
        // starts over.
        reCaptcha.showImageChallenge(recaptchaImage);
        recaptchaInput.setError(null);
        recaptchaInput.setText(null);
    }

    @Override
    public String getRegisterUsername() {
        return getTextValue(registerUsername);
    }

    @Override
    public String getRegisterPassword() {
        return getTextValue(registerPasswd);
    }

    @Override
    public String getRegisterEmail() {
        return getTextValue(registerEmail);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter prepares the visible page again on each resume, not only on page changes.
        getPresenter().preparePage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are nulled here, and the retained fragment lives on without views
        // until the next onCreateView.
        unbinder.unbind();
    }

    public void init() {
        // Rebuilt on every onViewCreated because the views it wraps are new each time.
        pages = new ArrayList<>();
        pages.add(new ViewContainer(welcomePage));
        pages.add(new ViewContainer(loginPage));
        pages.add(new ViewContainer(registerPage));
        pages.add(new ViewContainer(recaptchaPage));
        pages.add(new ViewContainer(usernamePage));
        pages.add(new ViewContainer(spinnerPage));
        pages.add(new ViewContainer(helperPage));
        pages.add(new ViewContainer(finishedPage));

        // Setup the error messages
        errorMessages = new HashMap<>();
        // Keys are the errorType strings that setErrorType receives; the texts resolve through the
        // current context.
        errorMessages.put("invalid_username", context.getResources().getString(R.string.username_page_error_invalid));
        errorMessages.put("duplicate_username", context.getResources().getString(R.string.username_page_error_duplicate));
        errorMessages.put("invalid_login", context.getString(R.string.invalid_login));
        errorMessages.put("server_error", context.getString(R.string.server_error));
        errorMessages.put("invalid_recaptcha", context.getString(R.string.captcha_input_error));

        reCaptcha = new ReCaptcha();

        // Set the welcome text
        welcomeSubtitle.setText(String.format(getResources().getString(R.string.login_page_welcome_subtitle), getResources().getString(R.string.device_name)));
    }

    public String getTextValue(MaterialEditText editText) {
        // Trims surrounding whitespace, so "  user1 " becomes "user1" and a blank field becomes
        // the empty string.
        return editText.getText().toString().trim();
    }

    @Override
    public void setSkipFade() {
        skipFade = true;
    }

    @Override
    public void finishActivity() {
        // RESULT_OK is set before finish so the calling activity receives a successful result.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public LoginComponent getLoginComponent() {
        return loginComponent;
    }

    // Holds the view of a single page
    private class ViewContainer {

        /**
         * Page root view; showPage toggles its visibility and scrolls it to the top.
         */
        private View view;

        ViewContainer(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }

    }

}
