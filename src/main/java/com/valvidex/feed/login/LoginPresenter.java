package com.valvidex.feed.login;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.model.PendingErrorModel;
import com.valvidex.feed.retrofit.UserApi;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import trikita.log.Log;

/**
 * Presenter for the login flow: password sign-in, registration behind a captcha, choosing a
 * username, then the helper and finished pages on the first run. A signed-in account is stored in
 * the prefs at once. Pages are named by their layout ids; the view turns them into indexes with
 * getPage.
 */
public class LoginPresenter extends MvpBasePresenter<LoginView> {

    /**
     * The sign-in server refuses a wrong login or password with one of these.
     */
    private static final List<Integer> INVALID_LOGIN_CODES = Arrays.asList(400, 401);
    /**
     * Error keys the captcha page can show; any other key becomes server_error.
     */
    private static final List<String> REGISTER_ERRORS = Arrays.asList("invalid_recaptcha",
            "invalid_username", "duplicate_username");
    /**
     * The keys the username page can show; an invalid captcha maps to server_error there.
     */
    private static final List<String> USERNAME_ERRORS = Arrays.asList("invalid_username",
            "duplicate_username");

    private final OAuthHandler oAuthHandler;
    private final GoogleSignInHandler googleSignInHandler;
    private final UserApi userApi;

    /**
     * The account signed in by this flow; its token is needed to choose a username.
     */
    private OAuth2Helper oAuth2Helper;
    /**
     * At most one sign-in request is live; each new request cancels the one before it.
     */
    private Subscription signInSubscription;
    /**
     * The delayed spinner; it is cancelled when the username request ends, so it cannot cover the
     * next page.
     */
    private Subscription spinnerSubscription;

    LoginPresenter(OAuthHandler oAuthHandler, GoogleSignInHandler googleSignInHandler, UserApi userApi) {
        this.oAuthHandler = oAuthHandler;
        this.googleSignInHandler = googleSignInHandler;
        this.userApi = userApi;
    }

    /**
     * True until the finished page has been left once.
     */
    boolean firstTime() {
        // A missing pref counts as the first run.
        return Hub.getSharedPrefsHelper().getBoolean("first_run", true);
    }

    void markFirstRun() {
        Hub.getSharedPrefsHelper().setPref("first_run", Boolean.valueOf(false));
    }

    /**
     * Runs each time a page shows or the screen comes back: the captcha page gets a fresh
     * challenge and the finished page greets the stored user.
     */
    void preparePage() {
        if (!isViewAttached()) return;
        int page = getView().getCurrentPage();
        if (page == R.id.recaptcha_page) {
            getView().resetCaptcha();
        } else if (page == R.id.finished_page) {
            prepareFinishPage();
        }
    }

    void prepareFinishPage() {
        if (!isViewAttached()) return;
        getView().setUsername(Hub.getSharedPrefsHelper().getPref("username"));
    }

    void showFinishPage() {
        showPage(R.id.finished_page);
    }

    void loginClicked(String login, String password) {
        if (!isViewAttached()) return;
        getView().submitted(R.id.login_page);
        getView().disableInputs(R.id.login_page);
        getView().closeKeyboard();

        unsubscribeSignIn();
        // The login is stored only after both the token request and the user-info fetch succeed.
        signInSubscription = oAuthHandler.passwordLogin(login, password)
                .flatMap(helper -> userApi.userInfo(helper.getUserId())
                        .map(helper::setUserInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::signedIn, e -> {
                    Log.d("login error [%s]", e.toString());
                    // 400 or 401 means wrong credentials; network failures and other codes show
                    // server_error.
                    boolean invalidLogin = e instanceof HttpException
                            && INVALID_LOGIN_CODES.contains(((HttpException) e).code());
                    showError(R.id.login_page, invalidLogin ? "invalid_login" : "server_error");
                });
    }

    void loginRegisterClicked() {
        showPage(R.id.register_page);
    }

    /**
     * The register page goes on to the captcha; the account is made only once the captcha is
     * answered.
     */
    void registerClicked() {
        if (!isViewAttached()) return;
        getView().closeKeyboard();
        showPage(R.id.recaptcha_page);
    }

    void recaptchaClicked(String username, String password, String email, String token, String captcha) {
        if (!isViewAttached()) return;
        getView().submitted(R.id.recaptcha_page);
        getView().disableInputs(R.id.recaptcha_page);
        getView().closeKeyboard();

        unsubscribeSignIn();
        // The access token returned by registration authorises fetching the new account's info.
        signInSubscription = oAuthHandler.register(username, password, email, token, captcha)
                .flatMap(helper -> userApi.registerAuth("Bearer " + helper.getAccessToken())
                        .map(helper::setUserInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::signedIn, e -> {
                    // Errors that arrive after the view detaches are dropped.
                    if (!isViewAttached()) return;
                    // The server has used up the challenge either way, so a new one is shown.
                    getView().resetCaptcha();
                    getView().setErrorType(R.id.recaptcha_page, getErrorType(e, REGISTER_ERRORS));
                });
    }

    void googleClicked() {
        if (!isViewAttached()) return;
        // isAvailable() always returns false, so this always ends with server_error on the login
        // page.
        if (!googleSignInHandler.isAvailable()) {
            Log.i("Google sign-in is not available");
            showError(R.id.login_page, "server_error");
        }
    }

    void usernameSubmit(String username) {
        if (!isViewAttached()) return;
        getView().submitted(R.id.username_page);
        getView().disableInputs(R.id.username_page);
        getView().closeKeyboard();

        unsubscribeSignIn();
        // oAuth2Helper is set by signedIn(), which is the only way to the username page.
        signInSubscription = oAuthHandler.setUsername(oAuth2Helper.getAccessToken(), username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    // The spinner is cancelled on both outcomes, so it cannot replace the page
                    // shown next.
                    unsubscribeSpinner();
                    signedIn(oAuth2Helper.setUserInfo(userInfo));
                }, e -> {
                    unsubscribeSpinner();
                    showError(R.id.username_page, getErrorType(e, USERNAME_ERRORS));
                });
    }

    /**
     * Shows the spinner page if the username is still being sent after the delay.
     */
    void startSpinner(int delay) {
        unsubscribeSpinner();
        // The delay is in milliseconds; with 500, the spinner page shows half a second later
        // unless the request ends first.
        spinnerSubscription = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> showPage(R.id.spinner_page));
    }

    /**
     * Leaves the flow: on the first run through the helper page, otherwise straight back.
     */
    void finishUsOff() {
        if (!isViewAttached()) return;
        if (firstTime()) {
            showPage(R.id.helper_page);
        } else {
            getView().finishActivity();
        }
    }

    /**
     * Returns true when the activity should handle back itself.
     */
    boolean onBackPressed() {
        if (!isViewAttached()) return true;
        getView().closeKeyboard();

        switch (getView().getCurrentPage()) {
            case R.id.login_page:
                // After the first run, back from the login page leaves; during it, back returns to
                // the welcome page.
                if (!firstTime()) return true;
                showPage(R.id.welcome_page);
                return false;
            case R.id.register_page:
                showPage(R.id.login_page);
                return false;
            case R.id.recaptcha_page:
                showPage(R.id.register_page);
                return false;
            case R.id.username_page:
                // Signed in already; the username can be chosen another time.
                finishUsOff();
                return false;
            case R.id.spinner_page:
                // Back is ignored while the username is being sent.
                return false;
            case R.id.helper_page:
            case R.id.finished_page:
                // Leaving either page ends the first run, so the helper page is not shown on later
                // sign-ins.
                markFirstRun();
                getView().finishActivity();
                return false;
        }
        // Pages not listed here, such as the welcome page, let the activity handle back.
        return true;
    }

    /**
     * Stores the account, then goes to the username page if the account has no username yet,
     * otherwise leaves the flow.
     */
    private void signedIn(OAuth2Helper oAuth2Helper) {
        this.oAuth2Helper = oAuth2Helper;
        // Stored before the view check, so a sign-in that finishes while the view is detached is
        // still kept.
        Hub.getSharedPrefsHelper().updatePrefs(oAuth2Helper);
        Hub.getSharedPrefsHelper().updateTokenPrefs(oAuth2Helper);

        if (!isViewAttached()) return;
        // A null or empty username means the account has none yet, so one is chosen on the next
        // page.
        if (oAuth2Helper.getUserName() == null || oAuth2Helper.getUserName().isEmpty()) {
            showPage(R.id.username_page);
        } else {
            finishUsOff();
        }
    }

    /**
     * The server's error key when it is one the page knows, otherwise server_error.
     */
    private String getErrorType(Throwable e, List<String> knownErrors) {
        Log.d("sign-in error [%s]", e.toString());
        if (e instanceof HttpException) {
            try {
                // A missing body or invalid JSON throws here; the error is logged and the result
                // is server_error.
                String json = ((HttpException) e).response().errorBody().string();
                PendingErrorModel errorObject = new Gson().fromJson(json, PendingErrorModel.class);
                // Gson returns null for an empty body, and keys outside knownErrors are not shown.
                if (errorObject != null && knownErrors.contains(errorObject.getError())) {
                    return errorObject.getError();
                }
            } catch (Exception parseError) {
                Log.d("json error [%s]", parseError.toString());
            }
        }
        return "server_error";
    }

    private void showPage(int page) {
        if (!isViewAttached()) return;
        // The view turns the layout id into its page index.
        getView().showPage(getView().getPage(page));
    }

    /**
     * Goes to the page and shows the error there.
     */
    private void showError(int page, String errorType) {
        if (!isViewAttached()) return;
        // The page is shown before the error is set on it.
        showPage(page);
        getView().setErrorType(page, errorType);
    }

    private void unsubscribeSignIn() {
        if (signInSubscription != null && !signInSubscription.isUnsubscribed()) {
            signInSubscription.unsubscribe();
        }
        signInSubscription = null;
    }

    private void unsubscribeSpinner() {
        if (spinnerSubscription != null && !spinnerSubscription.isUnsubscribed()) {
            spinnerSubscription.unsubscribe();
        }
        spinnerSubscription = null;
    }
}
