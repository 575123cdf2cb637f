/*
 * Retrofit calls that each fetch one page of feed items, either the general feed or the favorites.
 */
package com.valvidex.feed.retrofit;

import com.valvidex.feed.model.ListItem;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Single;

public interface ListApi {
    /**
     * Each subcategories entry becomes its own query parameter, while a null page, device_model,
     * pending or sort is left out of the URL.
     */
    @GET(value = "/feed")
    Single<List<ListItem>> getList(@Query(value = "page") Integer page, @QueryMap Map<String, Integer> subcategories, @Query(value = "device_model") String deviceModel, @Query(value = "pending") Boolean pending, @Query(value = "sort") String sort);

    @GET(value = "/feed/favorites")
    Single<List<ListItem>> getListFavorites(@Query(value = "page") Integer page, @QueryMap Map<String, Integer> subcategories);
}
