package com.valvidex.feed.retrofit;

import com.google.gson.annotations.SerializedName;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Single;

/**
 * These paths are relative to the sign-in server's base URL (R.string.user_api_base_url), which
 * MainModule gives this interface's own Retrofit.
 */
public interface UserApi {
    @GET(value = "v1/user/userinfo")
    Single<UserInfo> userInfo(@Query(value = "userid") String userid);

    /**
     * The access token goes into the Authorization header as given, so any scheme prefix must
     * already be included.
     */
    @GET(value = "v2/user")
    Single<UserInfo> registerAuth(@Header(value = "Authorization") String accessToken);

    class UserInfo {
        public String userid;
        public String username;
        public String email;
        @SerializedName(value = "avatar_url")
        public String avatarUrl;
    }
}
