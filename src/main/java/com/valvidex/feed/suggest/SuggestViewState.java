/*
 * Keeps the suggestion screen's pending check and unsent create-form fields across recreation.
 * Setters fill it, and saveInstanceState and restoreInstanceState copy every field to and from a
 * Bundle under fixed keys. apply replays the state into the presenter and calls
 * processPendingCheckResponse last whichever branch ran, so the saved fields are in place before
 * it.
 */
package com.valvidex.feed.suggest;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState;
import com.valvidex.feed.model.PendingCheckModel;

class SuggestViewState implements RestorableViewState<SuggestView> {

    /**
     * Null means no check response is held; apply uses this to choose between resending the check
     * and replaying the saved fields.
     */
    private PendingCheckModel pendingCheckModel;
    /**
     * A check can be identified by URL or by uuid; a non-null uuid takes precedence when
     * resending.
     */
    private String pendingCheckUrl, pendingUuid;
    private String pendingCreateTitle, pendingCreateDescription, pendingCreateBannerUri;
    /**
     * Create-form fields are only replayed into the presenter when a check response is held.
     */
    private int pendingCreateCategory;
    private boolean pendingCreateDeviceSpecific, pendingCreateAdditionalShown;


    /**
     * With no saved check response, the check is sent again: by uuid when one is known (handed to
     * the presenter first), otherwise by URL. With a response, every saved field is pushed back
     * into the presenter before it is processed.
     */
    @Override
    public void apply(SuggestView view, boolean retained) {
        if (pendingCheckModel == null) {
            if (pendingUuid == null) {
                view.getPresenter().pendingCheckSubmit(pendingCheckUrl);
            } else {
                view.getPresenter().setPendingUuid(pendingUuid);
                view.getPresenter().pendingCheckSubmitByUuid();
            }
        } else {
            view.getPresenter().setPendingUuid(pendingUuid);
            view.getPresenter().setPendingCheckUrl(pendingCheckUrl);
            view.getPresenter().setPendingCheckResponse(pendingCheckModel);
            view.getPresenter().setPendingCreateTitle(pendingCreateTitle);
            view.getPresenter().setPendingCreateDescription(pendingCreateDescription);
            view.getPresenter().setPendingCreateCategory(pendingCreateCategory);
            view.getPresenter().setPendingCreateDeviceSpecific(pendingCreateDeviceSpecific);
            view.getPresenter().setPendingCreateBannerUri(pendingCreateBannerUri);
            view.getPresenter().setPendingCreateAdditionalShown(pendingCreateAdditionalShown);
        }
        // Runs in both branches: after a resend as well as after the fields are replayed.
        view.getPresenter().processPendingCheckResponse();
    }

    public void setPendingCheckResponse(PendingCheckModel model) {
        pendingCheckModel = model;
    }

    public void setPendingCheckUrl(String url) {
        pendingCheckUrl = url;
    }

    public void setPendingUuid(String uuid) {
        pendingUuid = uuid;
    }

    @Override
    public void saveInstanceState(Bundle out) {
        // Keys here must match those read in restoreInstanceState; a mismatched key restores null,
        // 0 or false instead of the value.
        out.putString("PENDING_CHECK_URL", pendingCheckUrl);
        // The response is stored as a Parcelable, so the model type must implement it.
        out.putParcelable("PENDING_CHECK_MODEL", pendingCheckModel);
        out.putString("PENDING_CREATE_TITLE", pendingCreateTitle);
        out.putInt("PENDING_CREATE_CATEGORY", pendingCreateCategory);
        out.putString("PENDING_CREATE_DESCRIPTION", pendingCreateDescription);
        out.putBoolean("PENDING_CREATE_DEVICE_SPECIFIC", pendingCreateDeviceSpecific);
        out.putString("PENDING_CREATE_BANNER_URI", pendingCreateBannerUri);
        out.putBoolean("PENDING_CREATE_ADDITIONAL_SHOWN", pendingCreateAdditionalShown);
        out.putString("PENDING_UUID", pendingUuid);
    }

    @Override
    public RestorableViewState<SuggestView> restoreInstanceState(Bundle in) {
        // A null Bundle leaves every field as it is and returns the same instance.
        if (in == null) return this;
        pendingCheckUrl = in.getString("PENDING_CHECK_URL");
        pendingCheckModel = in.getParcelable("PENDING_CHECK_MODEL");
        pendingCreateTitle = in.getString("PENDING_CREATE_TITLE");
        // Absent keys read back as 0 for the category and false for the booleans, not null.
        pendingCreateCategory = in.getInt("PENDING_CREATE_CATEGORY");
        pendingCreateDescription = in.getString("PENDING_CREATE_DESCRIPTION");
        pendingCreateDeviceSpecific = in.getBoolean("PENDING_CREATE_DEVICE_SPECIFIC");
        pendingCreateBannerUri = in.getString("PENDING_CREATE_BANNER_URI");
        pendingCreateAdditionalShown = in.getBoolean("PENDING_CREATE_ADDITIONAL_SHOWN");
        pendingUuid = in.getString("PENDING_UUID");
        return this;
    }

    public void setPendingCreateTitle(String title) {
        pendingCreateTitle = title;
    }

    public void setPendingCreateCategory(int category) {
        pendingCreateCategory = category;
    }

    public void setPendingCreateDescription(String description) {
        pendingCreateDescription = description;
    }

    public void setPendingCreateDeviceSpecific(boolean deviceSpecific) {
        pendingCreateDeviceSpecific = deviceSpecific;
    }

    public void setPendingCreateBannerUri(String bannerUri) {
        pendingCreateBannerUri = bannerUri;
    }

    public void setPendingCreateAdditionalShown(boolean shown) {
        pendingCreateAdditionalShown = shown;
    }
}
