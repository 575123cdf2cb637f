/*
 * Retrofit calls that submit a pending item as a multipart form, vote on one by url, and check its
 * status by url or by uuid, each returning an RxJava Single.
 */
package com.valvidex.feed.retrofit;

import com.valvidex.feed.model.PendingCheckModel;
import com.valvidex.feed.model.PendingResponse;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Single;

public interface PendingApi {
    @Multipart
    @POST(value = "pending/create")
    Single<PendingResponse> pendingCreatePost(@Part(value = "url") String url,
                                                    @Part(value = "title") String title,
                                                    @Part(value = "type") Integer type,
                                                    @Part(value = "description") String description,
                                                    @Part(value = "device") String deviceModel,
                                                    @Part(value = "device_specific") Boolean deviceSpecific,
                                                    @Part MultipartBody.Part filePart,
                                                    @Part(value = "latest_version") String latestVersion);

    @Multipart
    @POST(value = "pending/vote")
    Single<PendingResponse> pendingVotePost(@Part(value = "url") String url);

    /**
     * Both checks hit the same path and differ only in the query key, url or uuid.
     */
    @GET(value = "pending/check")
    Single<PendingCheckModel> pendingCheckGet(@Query(value = "url") String url);

    @GET(value = "pending/check")
    Single<PendingCheckModel> pendingCheckGetByUuid(@Query(value = "uuid") String uuid);
}
