/*
 * Declares the contract between the suggestion screen and its presenter. The screen switches
 * between pages identified by the view ids below, fills the create and exists pages, and reports
 * error kinds as strings. It also exposes its presenter, component, activity and view state, and
 * SuggestViewState relies on getPresenter() to hand saved fields back on restore.
 */
package com.valvidex.feed.suggest;

import android.app.Activity;
import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.valvidex.feed.R;

interface SuggestView extends MvpView {

    /**
     * Page keys are resource view ids, not positions, for the methods below that take or return a
     * page.
     */
    int CHECK_PAGE = R.id.check_page;
    int CREATE_PAGE = R.id.create_page;
    int VOTED_PAGE = R.id.voted_page;
    int EXISTS_PAGE = R.id.exists_page;
    int LOAD_EXISTING_PAGE = R.id.load_existing_page;
    int CREATED_PAGE = R.id.created_page;

    /**
     * Error kinds are plain string keys, given together with a page to setErrorType.
     */
    String SEARCH_URL_INVALID = "invalid_url";
    String LATEST_VERSION_INVALID = "invalid_latest_version";
    String EXISTS_INVALID_VERSION = "invalid_version";
    String SERVER_ERROR = "server_error";

    void invalidSearchUrl();

    void enableNewVersionButton();

    void setCreateUrl(String url);

    void addCreateCategory(int position, String categoryName, int color);

    void clearCreateCategories();

    void enableCategory(int position);

    void resetFields(int id);

    void resetSubmitButton(int id);

    void setBannerFromUrl(String url);

    void resetBanner();

    void toggleAdditionalShown(boolean shown);

    String getLatestVersion();

    void setLatestVersion(String title, String version);

    void setLatestVersionVisibility(boolean visible);

    void setupCreate(String title, boolean deviceSpecific, String description, String bannerUri);

    void setupExists(String title, String bannerImage, String date, int type, long itemId);

    void setupVoteSuccess(String title);

    void setExistsAndPending();

    void setExistsAndLive();

    void showPage(int id);

    int getCurrentPage();

    int getPage(int page);

    void setPendingLookupLoading();

    void closeKeyboard();

    SuggestPresenter getPresenter();

    SuggestComponent getSuggestComponent();

    Activity getActivity();

    void submitted(int pageBefore);

    void setBannerFromUri(Uri data);

    ViewState getViewState();

    void disableInputs(int id);

    void enableGoBackButton();

    void refreshExistsButton();

    void setErrorType(int page, String errorType);

    void setDeviceSpecificShown(boolean shown);
}
