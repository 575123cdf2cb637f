package com.valvidex.feed.login;

import com.valvidex.feed.retrofit.UserApi;

/**
 * One signed-in account: the tokens from the sign-in server and the user's details. Built from
 * null it holds nothing, and storing it clears the stored account.
 */
public class OAuth2Helper {
    private String userId;
    private String userName;
    private String email;
    private String avatarUrl;
    private String accessToken;
    private String refreshToken;
    /**
     * When the access token runs out, in milliseconds since the epoch; 0 when there is no token.
     */
    private long expiresAt;

    public OAuth2Helper(OAuthHandler.TokenResponse tokenResponse) {
        // With no response every field stays null and expiresAt stays 0.
        if (tokenResponse == null) return;
        userId = tokenResponse.userId;
        accessToken = tokenResponse.accessToken;
        refreshToken = tokenResponse.refreshToken;
        // expires_in is in seconds and 1000L keeps the product a long; e.g. 3600 gives now plus
        // 3,600,000 ms.
        expiresAt = System.currentTimeMillis() + tokenResponse.expiresIn * 1000L;
    }

    /**
     * Takes the user's details from the user API; returns this helper.
     */
    OAuth2Helper setUserInfo(UserApi.UserInfo userInfo) {
        // Replaces the userId taken from the token response with the one the user API sends.
        userId = userInfo.userid;
        userName = userInfo.username;
        email = userInfo.email;
        avatarUrl = userInfo.avatarUrl;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresAt() {
        return expiresAt;
    }
}
