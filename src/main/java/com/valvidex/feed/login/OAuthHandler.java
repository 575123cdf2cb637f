package com.valvidex.feed.login;

import com.google.gson.annotations.SerializedName;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.retrofit.UserApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Single;

/**
 * Talks to the sign-in server (the setting R.string.user_api_base_url): password sign-in,
 * registration and choosing a username. Failures arrive as retrofit2.HttpException, whose body is
 * {"error": "..."}.
 */
public class OAuthHandler {

    private final OAuthApi oAuthApi;

    public OAuthHandler() {
        // The base URL is read from resources when the handler is made, so the application context
        // must already exist.
        oAuthApi = new Retrofit.Builder()
                .baseUrl(FeedApplication.getContext().getString(R.string.user_api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OAuthApi.class);
    }

    /**
     * The login may be the username or the email address.
     */
    public Single<OAuth2Helper> passwordLogin(String login, String password) {
        // The OAuth2 password grant; a failed sign-in reaches the subscriber as an error, never as
        // an empty helper.
        return oAuthApi.token("password", login, password)
                .map(OAuth2Helper::new);
    }

    /**
     * Makes a new account and signs it in. The captcha token and answer must belong to the same
     * challenge; the server takes each challenge only once.
     */
    public Single<OAuth2Helper> register(String username, String password, String email,
                                         String captchaToken, String captcha) {
        // The server takes each challenge only once, so a retry after a failure needs a fresh
        // challenge.
        return oAuthApi.register(username, password, email, captchaToken, captcha)
                .map(OAuth2Helper::new);
    }

    /**
     * Gives the signed-in account its username and answers with the account's details.
     */
    public Single<UserApi.UserInfo> setUsername(String accessToken, String username) {
        // The token goes in the Authorization header with the Bearer scheme.
        return oAuthApi.username("Bearer " + accessToken, username);
    }

    /**
     * Retrofit implements this interface; each call returns a cold Single, so nothing is sent
     * until it is subscribed.
     */
    interface OAuthApi {
        @FormUrlEncoded
        @POST(value = "oauth/token")
        Single<TokenResponse> token(@Field(value = "grant_type") String grantType,
                                    @Field(value = "username") String username,
                                    @Field(value = "password") String password);

        /**
         * Registration answers with tokens, so the new account is signed in without a second
         * request.
         */
        @FormUrlEncoded
        @POST(value = "v1/user/register")
        Single<TokenResponse> register(@Field(value = "username") String username,
                                       @Field(value = "password") String password,
                                       @Field(value = "email") String email,
                                       @Field(value = "captcha_token") String captchaToken,
                                       @Field(value = "captcha") String captcha);

        /**
         * The header carries the whole "Bearer ..." value that setUsername builds.
         */
        @FormUrlEncoded
        @POST(value = "oauth/username")
        Single<UserApi.UserInfo> username(@Header(value = "Authorization") String accessToken,
                                          @Field(value = "username") String username);
    }

    /**
     * What the server answers to a sign-in or a registration.
     */
    public static class TokenResponse {
        /**
         * Gson fills these by their JSON names; a missing field stays null, or 0 for expiresIn.
         */
        @SerializedName(value = "access_token")
        String accessToken;
        @SerializedName(value = "refresh_token")
        String refreshToken;
        /**
         * Seconds the access token stays valid.
         */
        @SerializedName(value = "expires_in")
        long expiresIn;
        @SerializedName(value = "userid")
        String userId;
    }
}
