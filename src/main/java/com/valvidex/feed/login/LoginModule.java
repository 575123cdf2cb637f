/*
 * Supplies a new ReCaptcha per call and a DeviceApi implementation created by the given Retrofit
 * instance.
 */
package com.valvidex.feed.login;

import com.valvidex.feed.retrofit.DeviceApi;

import retrofit2.Retrofit;

class LoginModule {

    ReCaptcha provideCaptcha() {
        return new ReCaptcha();
    }

    DeviceApi provideDeviceApi(Retrofit retrofit) {
        return retrofit.create(DeviceApi.class);
    }
}
