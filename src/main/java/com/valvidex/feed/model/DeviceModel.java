/*
 * Value type for a device's name and model, filled by Gson from JSON or rebuilt from a Parcel.
 * Equality and hashing both use the two fields, so two instances with equal strings, including
 * both null, count as the same.
 */
package com.valvidex.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The device a pending item was suggested for.
 */
public class DeviceModel implements Parcelable {
    @SerializedName(value = "name")
    private String name = null;

    @SerializedName(value = "model")
    private String model = null;

    public DeviceModel() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class test means an instance of a subclass is never equal to a DeviceModel.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeviceModel deviceModel = (DeviceModel) o;
        return Objects.equals(this.name, deviceModel.name) && Objects.equals(this.model, deviceModel.model);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, model);
    }

    @Override
    public String toString() {
        return "class DeviceModel {\n    name: " + name + "\n    model: " + model + "\n}";
    }

    /**
     * Reads in the order writeToParcel writes, name then model; changing one order without the
     * other swaps the fields.
     */
    DeviceModel(Parcel in) {
        name = in.readString();
        model = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(model);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Parcelable.Creator<DeviceModel> CREATOR = new Parcelable.Creator<DeviceModel>() {
        public DeviceModel createFromParcel(Parcel in) {
            return new DeviceModel(in);
        }

        public DeviceModel[] newArray(int size) {
            return new DeviceModel[size];
        }
    };
}
