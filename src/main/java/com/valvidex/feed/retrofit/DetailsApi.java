/*
 * Declares Retrofit endpoints that fetch one detail item by id, its screenshot list or a page of
 * related items, and that post download, share, favorite and thank actions, each as an RxJava
 * Observable. Replies are parsed into the model classes or into the nested response types, all of
 * which carry a success flag. Every path here starts with a slash, so Retrofit resolves it from
 * the host root of the base URL and drops any path the base URL has.
 */
package com.valvidex.feed.retrofit;

import com.google.gson.annotations.SerializedName;
import com.valvidex.feed.model.App;
import com.valvidex.feed.model.Article;
import com.valvidex.feed.model.ForumThread;
import com.valvidex.feed.model.Homescreen;
import com.valvidex.feed.model.IconPack;
import com.valvidex.feed.model.Kernel;
import com.valvidex.feed.model.Rom;
import com.valvidex.feed.model.Screenshot;
import com.valvidex.feed.model.Theme;
import com.valvidex.feed.model.Video;
import com.valvidex.feed.model.Wallpaper;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface DetailsApi {
    /**
     * The long argument fills {id}, so getApp(42) requests /app/42.
     */
    @GET(value = "/app/{id}")
    Observable<App> getApp(@Path(value = "id") long id);

    @GET(value = "/article/{id}")
    Observable<Article> getArticle(@Path(value = "id") long id);

    @GET(value = "/homescreen/{id}")
    Observable<Homescreen> getHomescreen(@Path(value = "id") long id);

    @GET(value = "/icon_pack/{id}")
    Observable<IconPack> getIconPack(@Path(value = "id") long id);

    @GET(value = "/rom/{id}")
    Observable<Rom> getRom(@Path(value = "id") long id);

    @GET(value = "/theme/{id}")
    Observable<Theme> getTheme(@Path(value = "id") long id);

    @GET(value = "/thread/{id}")
    Observable<ForumThread> getThread(@Path(value = "id") long id);

    @GET(value = "/video/{id}")
    Observable<Video> getVideo(@Path(value = "id") long id);

    @GET(value = "/wallpaper/{id}")
    Observable<Wallpaper> getWallpaper(@Path(value = "id") long id);

    /**
     * Screenshot lists are declared for app, rom, icon_pack and theme, and these calls take no
     * paging parameters.
     */
    @GET(value = "/app/{detail_id}/screenshots")
    Observable<List<Screenshot>> getAppScreenshots(@Path(value = "detail_id") long id);

    @GET(value = "/rom/{detail_id}/screenshots")
    Observable<List<Screenshot>> getRomScreenshots(@Path(value = "detail_id") long id);

    @GET(value = "/icon_pack/{detail_id}/screenshots")
    Observable<List<Screenshot>> getIconPackScreenshots(@Path(value = "detail_id") long id);

    @GET(value = "/theme/{detail_id}/screenshots")
    Observable<List<Screenshot>> getThemeScreenshots(@Path(value = "detail_id") long id);

    /**
     * page and max_items go into the query string, so (7, 2, 20) requests
     * /video/7/related?page=2&max_items=20.
     */
    @GET(value = "/video/{detail_id}/related")
    Observable<List<Video>> getRelatedVideos(@Path(value = "detail_id") long id, @Query(value = "page") int page, @Query(value = "max_items") int maxItems);

    @GET(value = "/wallpaper/{detail_id}/related")
    Observable<List<Wallpaper>> getRelatedWallpapers(@Path(value = "detail_id") long id, @Query(value = "page") int page, @Query(value = "max_items") int maxItems);

    @GET(value = "/homescreen/{detail_id}/related")
    Observable<List<Homescreen>> getRelatedHomescreens(@Path(value = "detail_id") long id, @Query(value = "page") int page, @Query(value = "max_items") int maxItems);

    /**
     * Kernel has a detail call here but no screenshot or related-list call.
     */
    @GET(value = "/kernel/{id}")
    Observable<Kernel> getKernel(@Path(value = "id") long id);

    /**
     * The caller's detail_type string becomes the first path segment, such as app or rom, so one
     * method serves every detail kind; Retrofit URL-encodes it because encoded is left false.
     */
    @POST(value = "/{detail_type}/{detail_id}/download")
    Observable<DownloadResponse> postDownload(@Path(value = "detail_type") String detailType, @Path(value = "detail_id") long apiDetailID);

    @POST(value = "/{detail_type}/{detail_id}/share")
    Observable<ShareResponse> postShare(@Path(value = "detail_type") String detailType, @Path(value = "detail_id") long apiDetailID);

    /**
     * enabled is a boxed Boolean, and Retrofit leaves a null query value out, so passing null
     * sends no enabled parameter at all.
     */
    @POST(value = "/{detail_type}/{detail_id}/favorite")
    Observable<FavoriteResponse> postFavorite(@Path(value = "detail_type") String detailType, @Path(value = "detail_id") long apiDetailID, @Query(value = "enabled") Boolean enabled);

    @POST(value = "/{detail_type}/{detail_id}/thank")
    Observable<ThankResponse> postThank(@Path(value = "detail_type") String detailType, @Path(value = "detail_id") long apiDetailID, @Query(value = "enabled") Boolean enabled);

    /**
     * Shared base of the action replies; success stays false when the JSON has no such key.
     */
    class PostDetailResponse {
        public boolean success;
    }

    /**
     * Adds the url and the direct_download flag, read through the SerializedName mapping, on top
     * of success.
     */
    class DownloadResponse extends PostDetailResponse {
        public String url;
        @SerializedName(value = "direct_download")
        public boolean directDownload;
    }

    /**
     * These three add no fields, so their JSON only fills success.
     */
    class ShareResponse extends PostDetailResponse {}
    class FavoriteResponse extends PostDetailResponse {}
    class ThankResponse extends PostDetailResponse {}
}
