/*
 * Declares one Retrofit call that looks up a device by model name and returns its name, model and
 * official flag as an RxJava Single.
 */
package com.valvidex.feed.retrofit;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface DeviceApi {
    /**
     * Without a leading slash, device/check resolves under the base URL's own path.
     */
    @GET(value = "device/check")
    Single<DeviceCheckResponse> deviceCheck(@Query(value = "model") String model);

    class DeviceCheckResponse {
        private String name;
        private String model;
        private Boolean official;

        public String getName() {
            return name;
        }

        public String getModel() {
            return model;
        }

        public Boolean getOfficial() {
            return official;
        }
    }
}
