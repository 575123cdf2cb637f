/*
 * Runs a multi-page suggestion flow. A URL or a stored uuid is checked through PendingApi on an io
 * thread, and processPendingCheckResponse then shows one of four pages: created, voted, exists, or
 * the create form. From the exists page the user can upvote or post a newer version; from the
 * create page the form fields held here are validated and posted as a multipart request, with a
 * banner image when one was picked. setPendingUuid, setPendingCheckUrl and setPendingCheckResponse
 * also store their value in SuggestViewState, and each request kind keeps a single subscriber that
 * is cancelled when a new request of that kind starts.
 */
package com.valvidex.feed.suggest;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.valvidex.feed.Constants;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.helpers.SnackbarHelper;
import com.valvidex.feed.model.PendingCheckModel;
import com.valvidex.feed.model.PendingErrorModel;
import com.valvidex.feed.model.PendingItemModel;
import com.valvidex.feed.model.PendingResponse;
import com.valvidex.feed.retrofit.PendingApi;
import com.valvidex.feed.settings.SettingsActivity;
import com.valvidex.feed.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import trikita.log.Log;

class SuggestPresenter extends MvpBasePresenter<SuggestView> {

    /**
     * HTTP status that a URL check reports as invalid_url instead of server_error.
     */
    private static final int PENDING_ERROR_CODE = 400;
    /**
     * Also 400, but compared only in the new-version error path, where it means the latest version
     * string was rejected.
     */
    private static final int LATEST_VERSION_ERROR_CODE = 400;
    /**
     * Status from the create post that is shown as a device-not-found message and hides the
     * device-specific option.
     */
    private static final int DEVICE_NOT_FOUND = 404;
    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private static final int BANNER_IMAGE_CODE = 600;

    /**
     * When non-null the flow was opened for an existing suggestion; it changes which page a null
     * model shows and makes back close the screen from the exists and create pages.
     */
    private String pendingUuid;
    private String pendingCheckUrl;
    private PendingCheckModel pendingCheckModel;
    private String pendingCreateTitle;
    private String pendingCreateDescription;
    /**
     * -1 means no category chosen; any other value is a position in Constants.TYPE_CATEGORY_IDS,
     * used directly as an index when the form is submitted.
     */
    private int pendingCreateCategory = -1;
    private boolean pendingCreateDeviceSpecific;
    private String pendingCreateBannerUri;
    private boolean pendingCreateAdditionalShown = true;
    /**
     * The check subscriber and the post subscriber are independent, so a vote or create post does
     * not cancel a pending check.
     */
    private SingleSubscriber<PendingCheckModel> pendingCheckSubscriber;
    private SingleSubscriber<PendingResponse> pendingPostActionSubscriber;

    /**
     * Assigned by SuggestPresenter_MembersInjector.injectPendingApi, which
     * SuggestPresenter_Factory.get calls right after construction.
     */
    PendingApi pendingApi;

    /**
     * Component injection here happens only if a view is already attached when the constructor
     * runs.
     */
    SuggestPresenter() {
        if (!isViewAttached()) return;
        getView().getSuggestComponent().inject(this);
    }

    /**
     * A null URL is ignored without feedback; one shorter than 8 characters, such as "abc.com"
     * (7), is flagged invalid_url before any request is made.
     */
    void pendingCheckSubmit(String newPendingUrl) {
        if (newPendingUrl == null) return;
        int length = newPendingUrl.length();
        if (length < 8) {
            getView().setErrorType(R.id.check_page, "invalid_url");

            return;
        }
        // The URL is stored before the request so the create form can show it if the item does not
        // exist yet.
        setPendingCheckUrl(newPendingUrl);
        getView().submitted(R.id.check_page);
        getView().disableInputs(R.id.check_page);
        getView().closeKeyboard();

        subscribePendingCheck(pendingApi.pendingCheckGet(newPendingUrl));
    }

    /**
     * Resets the create form in both the presenter and the view state.
     */
    private void clearCreate() {
        setPendingCreateBannerUri(null);
        setPendingCreateDeviceSpecific(false);
        setPendingCreateCategory(-1);
        setPendingCreateAdditionalShown(true);
        setPendingCreateTitle(null);
        setPendingCreateDescription(null);

        getViewState().setPendingCreateBannerUri(null);
        getViewState().setPendingCreateDeviceSpecific(false);
        getViewState().setPendingCreateCategory(-1);
        getViewState().setPendingCreateAdditionalShown(false);
        getViewState().setPendingCreateTitle(null);
        getViewState().setPendingCreateDescription(null);
    }

    /**
     * Check by URL; failures are reported on the check page.
     */
    private void subscribePendingCheck(Single<PendingCheckModel> pendingCheckGet) {
        subscribePendingCheck(pendingCheckGet, false);
    }

    /**
     * With existingSuggestion every failure is shown as server_error on the load-existing page.
     * Otherwise a 400 gives invalid_url and anything else, including non-HTTP failures that map to
     * 0, gives server_error.
     */
    private void subscribePendingCheck(Single<PendingCheckModel> pendingCheckGet, final boolean existingSuggestion) {
        unsubscribePendingCheck();
        pendingCheckSubscriber = new SingleSubscriber<PendingCheckModel>() {
            @Override
            public void onSuccess(PendingCheckModel pendingCheckModel) {
                if (!isViewAttached()) return;
                setPendingCheckResponse(pendingCheckModel);
                // Runs after setPendingCheckResponse, so the fields just copied from the item are
                // wiped again; processPendingCheckResponse copies them back only for a partial
                // response.
                clearCreate();
                processPendingCheckResponse();
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;

                int errorCode = getUrlErrorCode(e);

                if (existingSuggestion) {
                    getView().setErrorType(R.id.load_existing_page, "server_error");
                } else if (errorCode == PENDING_ERROR_CODE) {
                    getView().setErrorType(R.id.check_page, "invalid_url");
                } else {
                    getView().setErrorType(R.id.check_page, "server_error");
                }
            }
        };

        // The request runs on the io scheduler and callbacks come back on the main thread because
        // they update the view.
        pendingCheckGet.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pendingCheckSubscriber);
    }

    /**
     * Returns 0 for any throwable that is not a Retrofit HttpException, for example a network
     * failure, so no error-code comparison matches it.
     */
    private int getUrlErrorCode(Throwable e) {
        Log.d(e);
        int errorCode = 0;

        if (e instanceof HttpException) {
            errorCode = ((HttpException) e).code();
        }

        return errorCode;
    }

    /**
     * Votes on the URL of the last checked item; getCheckUrl yields null when there is no model or
     * item.
     */
    private void upvoteSubmit() {
        subscribeVoteAction(pendingApi.pendingVotePost(getCheckUrl()));
    }

    private void subscribeVoteAction(Single<PendingResponse> pendingVotePost) {
        unsubscribePendingPostAction();
        pendingPostActionSubscriber = new SingleSubscriber<PendingResponse>() {
            @Override
            public void onSuccess(PendingResponse pendingResponse) {
                Log.d("pendingResponse [%s]", pendingResponse);
                // Marked before the attachment check so that a later processPendingCheckResponse
                // shows the voted page even if the view was detached when the vote finished.
                pendingCheckModel.setVoted(true);
                if (!isViewAttached()) return;
                getView().setupVoteSuccess(pendingCheckModel.getItem().getTitle());
                getView().showPage(getView().getPage(R.id.voted_page));
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;
                getView().setErrorType(R.id.exists_page, "server_error");
            }
        };
        pendingVotePost.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pendingPostActionSubscriber);
    }

    /**
     * Reposts the existing item's URL, title and type with the user's latest version. Description
     * and file are null, device-specific is false, and Build.MODEL is sent as the device.
     */
    private void newVersionSubmit() {
        if (pendingCheckModel == null) return;
        if (!isViewAttached()) return;
        String latestVersion = getView().getLatestVersion();
        Single<PendingResponse> pendingPostObservable = pendingApi.pendingCreatePost(pendingCheckModel.getItem().getUrl(),
                pendingCheckModel.getItem().getTitle(), pendingCheckModel.getItem().getType(), null,
                Build.MODEL, false, null, latestVersion);
        subscribeNewVersion(pendingPostObservable);
    }

    private void subscribeNewVersion(Single<PendingResponse> pendingPostObservable) {
        unsubscribePendingPostAction();
        pendingPostActionSubscriber = new SingleSubscriber<PendingResponse>() {
            @Override
            public void onSuccess(PendingResponse pendingResponse) {
                Log.d("pendingResponse [%s]", pendingResponse);
                if (!isViewAttached()) return;
                // The created flag makes processPendingCheckResponse go straight to the created
                // page on the next restore.
                pendingCheckModel.setCreated(true);
                getView().showPage(getView().getPage(R.id.created_page));
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;
                int errorCode = getUrlErrorCode(e);
                if (errorCode == LATEST_VERSION_ERROR_CODE) {
                    getView().setErrorType(R.id.exists_page, "invalid_latest_version");
                } else {
                    getView().setErrorType(R.id.exists_page, "server_error");
                }
            }
        };

        pendingPostObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pendingPostActionSubscriber);
    }

    /**
     * On failure, the message falls back in order: 404 gives the device-not-found text, then a
     * parsed server error message, then the generic create error. If reading the body throws,
     * errorCode stays 0; if only the JSON parse fails, the code is kept but errorObject stays
     * null.
     */
    private void subscribeCreate(Single<PendingResponse> pendingPostObservable) {
        unsubscribePendingPostAction();
        pendingPostActionSubscriber = new SingleSubscriber<PendingResponse>() {
            @Override
            public void onSuccess(PendingResponse pendingResponse) {
                Log.d("pendingResponse [%s]", pendingResponse);
                if (!isViewAttached()) return;
                pendingCheckModel.setCreated(true);
                getView().showPage(getView().getPage(R.id.created_page));
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;

                String error = getView()
                        .getActivity()
                        .getString(R.string.create_server_error);
                int errorCode = 0;
                PendingErrorModel errorObject = null;

                if (e instanceof HttpException) {
                    try {
                        String json = ((HttpException) e).response()
                                .errorBody()
                                .string();

                        Log.d("create error: %s", json);

                        errorCode = ((HttpException) e).code();
                        errorObject = new Gson().fromJson(json, PendingErrorModel.class);
                        Log.d(errorObject);
                    } catch (Exception parseError) {
                        Log.d("json error [%s]", parseError.toString());
                    }
                }

                if (errorCode == DEVICE_NOT_FOUND) {
                    error = getView()
                            .getActivity()
                            .getString(R.string.create_device_not_found_error, Utils.getDeviceTag(false));
                    getView().setDeviceSpecificShown(false);
                } else if (errorObject != null) {
                    Log.d("error [%s]", errorObject.getError());

                    error = errorObject.getError();
                }

                // A null error type, so the message is shown only through the snackbar below.
                getView().setErrorType(R.id.create_page, null);

                SnackbarHelper.sendBroadcast(new SnackbarHelper.SnackbarConfig(getView().getActivity(), error)
                                    .setLength(0));
            }
        };

        pendingPostObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pendingPostActionSubscriber);
    }

    /**
     * Picks the page from the stored model in this priority: created, voted, exists, create form.
     * A null model shows the load-existing page when a uuid is set, otherwise the check page.
     */
    void processPendingCheckResponse() {
        Log.d("pendingCheckModel is null [%s] uuid [%s]",
                        pendingCheckModel == null, pendingUuid);

        if (!isViewAttached()) return;

        if (pendingCheckModel == null) {
            getView().showPage(getView().getPage(pendingUuid != null ? R.id.load_existing_page : R.id.check_page));
            return;
        }

        boolean partial = pendingCheckModel.getPartial();
        // A partial response hides exists and voted but not created. For example, partial with
        // exists true falls through to the create form, prefilled from the item.
        boolean exists = pendingCheckModel.getExists() && !partial;
        boolean voted = pendingCheckModel.getVoted() && !partial;
        boolean created = pendingCheckModel.getCreated();

        getView().resetFields(R.id.check_page);
        // Re-applying a partial response copies the item back into the form fields that
        // clearCreate emptied.
        if (partial) {
            setPendingCheckResponse(pendingCheckModel);
        }

        if (created) {
            // already created, show the created page
            getView().showPage(getView().getPage(R.id.created_page));
        } else if (voted) {
            getView().setupVoteSuccess(pendingCheckModel.getItem().getTitle());
            getView().showPage(getView().getPage(R.id.voted_page));
        } else if (exists) {
            boolean live = pendingCheckModel.getLive();
            boolean reusable = pendingCheckModel.getReusable();
            String title = pendingCheckModel.getItem().getTitle();
            String image = pendingCheckModel.getItem().getBannerImage();
            String date = (String)Utils.getRelativeDate(
                            pendingCheckModel.getItem().getTimestamp(), true);
            int type = pendingCheckModel.getItem().getType();
            long itemId = pendingCheckModel.getItem().getId();

            getView().setupExists(title, image, date, type, itemId);

            // The latest-version input is filled only for items that are both live and reusable,
            // and it is shown only for that same combination.
            if (live) {
                if (reusable) {
                    String latestVersion = pendingCheckModel.getItem().getLatestVersion();
                    getView().setLatestVersion(title, latestVersion);
                }
                getView().setExistsAndLive();
            } else {
                getView().setExistsAndPending();
            }
            getView().setLatestVersionVisibility(live & reusable);
            getView().refreshExistsButton();
            getView().showPage(getView().getPage(R.id.exists_page));
        } else {
            // The additional section is forced open when a description or banner is present;
            // otherwise toggleAdditionalShown(false) flips the current flag.
            getView().resetFields(R.id.create_page);
            populateCategoryGrid();
            toggleAdditionalShown(forceShowAdditional()); // initial toggle selection
            getView().setCreateUrl(pendingCheckUrl);
            getView().setupCreate(pendingCreateTitle, pendingCreateDeviceSpecific, pendingCreateDescription, pendingCreateBannerUri);
            getView().showPage(getView().getPage(R.id.create_page));
        }
    }

    /**
     * True when either optional field has text, so filled-in optional data is not hidden.
     */
    private boolean forceShowAdditional() {
        return (pendingCreateDescription != null && !pendingCreateDescription.isEmpty()) ||
                (pendingCreateBannerUri != null && !pendingCreateBannerUri.isEmpty());
    }

    /**
     * Leaves the fields unchanged when the model has no item. Device-specific is true whenever the
     * item names a device, and the item's type id is converted to a grid position.
     */
    private void setPendingFromModel(PendingCheckModel pendingCheckModel) {
        if (pendingCheckModel.getItem() == null) return;
        PendingItemModel itemModel = pendingCheckModel.getItem();
        setPendingCheckUrl(itemModel.getUrl());
        setPendingCreateTitle(itemModel.getTitle());
        setPendingCreateBannerUri(itemModel.getBannerImage());
        setPendingCreateDeviceSpecific(itemModel.getDevice() != null);
        setPendingCreateDescription(itemModel.getDescription());
        setPendingCreateCategory(SuggestUtils.Companion.getPosFromCategoryId(itemModel.getType()));
    }

    /**
     * Grid position i is the index of the type in Constants.TYPE_CATEGORY_IDS, which
     * pendingCreateSubmit depends on to turn the position back into a type.
     */
    private void populateCategoryGrid() {
        getView().clearCreateCategories();
        int i = 0;
        for (int categoryType : Constants.TYPE_CATEGORY_IDS) {
            getView().addCreateCategory(i,
                            Utils.getTypeString(FeedApplication.getContext(), categoryType, 1),
                            Utils.getTypeColor(FeedApplication.getContext(), categoryType));
            i++;
        }

        if (pendingCreateCategory >= 0) {
            // Re-selects a previously chosen category after the grid is rebuilt.
            getView().enableCategory(pendingCreateCategory);
        }
    }

    private void unsubscribePendingCheck() {
        if (pendingCheckSubscriber != null && !pendingCheckSubscriber.isUnsubscribed()) {
            pendingCheckSubscriber.unsubscribe();
        }

        // Nulled even when already unsubscribed, so the next request always starts with no
        // subscriber.
        pendingCheckSubscriber = null;
    }

    private void unsubscribePendingPostAction() {
        if (pendingPostActionSubscriber != null && !pendingPostActionSubscriber.isUnsubscribed()) {
            pendingPostActionSubscriber.unsubscribe();
        }

        pendingPostActionSubscriber = null;
    }

    // Helpers
    void setPendingCheckResponse(PendingCheckModel pendingCheckResponse) {
        // Stores the model, keeps it in the view state for restoration, and copies the item into
        // the create-form fields.
        pendingCheckModel = pendingCheckResponse;
        getViewState().setPendingCheckResponse(pendingCheckResponse);
        setPendingFromModel(pendingCheckResponse);
    }

    SuggestViewState getViewState() {
        // The cast assumes the attached view's state is a SuggestViewState.
        return (SuggestViewState)getView().getViewState();
    }

    private String getCheckUrl() {
        if (pendingCheckModel == null || pendingCheckModel.getItem() == null) return null;
        return pendingCheckModel.getItem().getUrl();
    }

    void setPendingUuid(String uuid) {
        pendingUuid = uuid;
        getViewState().setPendingUuid(uuid);
    }

    void setPendingCheckUrl(String pendingUrl) {
        pendingCheckUrl = pendingUrl;
        getViewState().setPendingCheckUrl(pendingUrl);
    }

    /**
     * Returns true to let the activity handle back itself, and false after switching to the check
     * page. With a uuid set there is no check page to return to, so exists and create also return
     * true.
     */
    boolean onBackPressed() {
        if (!isViewAttached()) return false;
        getView().closeKeyboard();

        int page = -1;
        switch (getView().getCurrentPage()) {
            case R.id.exists_page:
            case R.id.create_page:
                if (pendingUuid != null) {
                    return true;
                }

                page = R.id.check_page;
                break;
            case R.id.check_page:
            case R.id.load_existing_page:
            case R.id.created_page:
            case R.id.voted_page:
                return true;
        }
        getView().showPage(getView().getPage(page));
        return false;
    }

    void toggleAdditionalShown(boolean override) {
        // A true override always shows the section; false flips it. For example, shown true with
        // override false becomes hidden.
        this.pendingCreateAdditionalShown = override || !this.pendingCreateAdditionalShown;
        getViewState().setPendingCreateAdditionalShown(pendingCreateAdditionalShown);
        getView().toggleAdditionalShown(pendingCreateAdditionalShown);
    }

    /**
     * Any state other than BACK and NEW_VERSION casts an upvote.
     */
    public void existsButtonClicked(SuggestActivity.ButtonState buttonState) {
        switch (buttonState) {
            case BACK:
                // The activity's back runs the presenter's step and closes when that allows it.
                getView().getActivity().onBackPressed();
                break;
            case NEW_VERSION:
                newVersionSubmit();
                break;
            default:
                upvoteSubmit();
                break;
        }
    }

    public void existsClicked() {
        if (pendingCheckModel.getExists() && pendingCheckModel.getLive()) {
            return;
        }
    }

    /**
     * Saves the preference and applies it through SettingsActivity.toggleSuggestIntent.
     */
    void suggestIntentSwitchClicked(boolean enabled) {
        Context context = FeedApplication.getContext();

        Hub.getSharedPrefsHelper(context)
                        .setPref("settings_suggest_intent_enabled", enabled);
        SettingsActivity.toggleSuggestIntent(context, enabled);
    }

    // create

    private boolean checkCreateValidation() {
        // Only the category is required here; the error goes to a snackbar and the submit is
        // stopped.
        String error = null;
        if (pendingCreateCategory == -1) {
            error = getView().getActivity().getString(R.string.create_category_error);
        }

        if (error != null) {
            SnackbarHelper.sendBroadcast(getView().getActivity(), error);
            return false;
        }

        return true;
    }

    /**
     * If the image cannot be read, the error snackbar is shown but the post still goes out without
     * a file.
     */
    void pendingCreateSubmit() {
        if (!checkCreateValidation()) return;
        getView().submitted(R.id.create_page);
        getView().disableInputs(R.id.create_page);
        getView().closeKeyboard();

        MultipartBody.Part file = null;
        // Only content URIs are uploaded. A server banner URL (http), or one with no scheme, goes
        // without a file.
        if (pendingCreateBannerUri != null && "content".equals(Uri.parse(pendingCreateBannerUri).getScheme())) {
            try {
                Uri imageUri = Uri.parse(pendingCreateBannerUri);
                ContentResolver cr = getView().getActivity().getContentResolver();
                InputStream stream = cr.openInputStream(imageUri);
                String contentType = cr.getType(imageUri);
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
                // The file name is a fresh uuid plus the extension for the content MIME type.
                String filename = Utils.generateUuid() + "." + extension;
                // read the whole stream, available() is not the full size
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int read;
                while ((read = stream.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                stream.close();
                byte[] fileContent = buffer.toByteArray();

                // Sent as the "full_image" form part with a generic octet-stream media type.
                file = MultipartBody.Part.createFormData("full_image", filename, RequestBody.create(MediaType.parse("application/octet-stream"), fileContent));
            } catch (Exception e) {
                Log.d("file parse error: ", e.toString());
                SnackbarHelper.sendBroadcast(getView().getActivity(), R.string.create_file_error);
            }
        }

        // pendingCreateCategory is a grid position; the type sent is the one at that position.
        Single<PendingResponse> pendingPostObservable = pendingApi.pendingCreatePost(pendingCheckUrl,
                        pendingCreateTitle, Constants.TYPE_CATEGORY_IDS[pendingCreateCategory], pendingCreateDescription,
                        Utils.getDeviceTag(false), pendingCreateDeviceSpecific, file, null);

        subscribeCreate(pendingPostObservable);
    }

    /**
     * These form setters change only the presenter fields; unlike setPendingCheckUrl they do not
     * write to the view state.
     */
    void setPendingCreateTitle(String pendingUrlTitle) {
        this.pendingCreateTitle = pendingUrlTitle;
    }

    void setPendingCreateDescription(String pendingUrlDescription) {
        this.pendingCreateDescription = pendingUrlDescription;
    }

    void setPendingCreateCategory(int pendingUrlCategory) {
        this.pendingCreateCategory = pendingUrlCategory;
    }

    void setPendingCreateDeviceSpecific(boolean pendingUrlDeviceSpecific) {
        this.pendingCreateDeviceSpecific = pendingUrlDeviceSpecific;
    }

    void setPendingCreateBannerUri(String pendingBannerUri) {
        this.pendingCreateBannerUri = pendingBannerUri;
    }

    void setPendingCreateAdditionalShown(boolean pendingCreateAdditionalShown) {
        this.pendingCreateAdditionalShown = pendingCreateAdditionalShown;
    }

    /**
     * Opens the system document picker for local images with read and persistable permission
     * flags; the choice returns through onActivityResult with BANNER_IMAGE_CODE.
     */
    void askForImage() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setType("image/*");
        getView().getActivity().startActivityForResult(intent, BANNER_IMAGE_CODE);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored. The chosen content URI is kept as a string, so
        // pendingCreateSubmit will upload it because its scheme is content.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BANNER_IMAGE_CODE:
                    Uri uri = data.getData();
                    pendingCreateBannerUri = uri.toString();
                    getViewState().setPendingCreateBannerUri(pendingCreateBannerUri);
                    getView().setBannerFromUri(uri);
                    break;
            }
        }
    }

    /**
     * Without a uuid nothing is requested; failures are routed to the load-existing page.
     */
    void pendingCheckSubmitByUuid() {
        if (pendingUuid == null) {
            Log.d("pendingUuid is null");
            return;
        }
        subscribePendingCheck(pendingApi.pendingCheckGetByUuid(pendingUuid), true);
    }

    void latestVersionChanged(String suggested, String current) {
        // The new-version button appears only when a non-null suggestion differs from the current
        // version; "2.1" against "2.0" enables it, while an equal or null value offers go back.
        if (suggested != null && !suggested.equals(current)) {
            getView().enableNewVersionButton();
        } else {
            getView().enableGoBackButton();
        }

        getView().refreshExistsButton();
    }
}
