package com.valvidex.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Gson-mapped feed entry that can also be passed between Android components as a Parcelable. Every
 * field starts null, so a missing JSON key stays null rather than taking a primitive default.
 */
public class PendingItemModel implements Parcelable {
    @SerializedName(value = "id")
    private Long id = null;

    @SerializedName(value = "type")
    private Integer type = null;

    @SerializedName(value = "timestamp")
    private Long timestamp = null;

    @SerializedName(value = "title")
    private String title = null;

    @SerializedName(value = "url")
    private String url = null;

    @SerializedName(value = "description")
    private String description = null;

    @SerializedName(value = "full_image")
    private String fullImage = null;

    @SerializedName(value = "device")
    private DeviceModel device = null;

    @SerializedName(value = "latest_version")
    private String latestVersion = null;

    @SerializedName(value = "uuid")
    private String uuid = null;

    /**
     * No-argument constructor used for Gson and for building an item through the chained setters.
     */
    public PendingItemModel(){}

    /**
     * Chained setters return this, so an item can be built in one expression.
     */
    public PendingItemModel type(Integer type) {
        this.type = type;
        return this;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public Integer getType() {
        return type;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Sets timestamp.
     *
     * @param timestamp the timestamp
     * @return the pending model
     */
    public PendingItemModel timestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Gets timestamp.
     *
     * @return the timestamp
     */
    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Sets timestamp.
     *
     * @param timestamp the timestamp
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Sets title.
     *
     * @param title the title
     * @return the pending model
     */
    public PendingItemModel title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Gets title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets url.
     *
     * @param url the url
     * @return the pending model
     */
    public PendingItemModel url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Gets url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets url.
     *
     * @param url the url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sets description.
     *
     * @param description the description
     * @return the pending model
     */
    public PendingItemModel description(String description) {
        this.description = description;
        return this;
    }

    /**
     * Gets description.
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets description.
     *
     * @param description the description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets banner image.
     *
     * @param fullImage the banner image
     * @return the pending model
     */
    public PendingItemModel fullImage(String fullImage) {
        this.fullImage = fullImage;
        return this;
    }

    /**
     * Gets banner image.
     *
     * @return the banner image
     */
    public String getBannerImage() {
        return fullImage;
    }

    /**
     * Sets banner image.
     *
     * @param bannerImage the banner image
     */
    public void setBannerImage(String bannerImage) {
        this.fullImage = bannerImage;
    }

    /**
     * Sets device.
     *
     * @param device the device
     * @return the pending model
     */
    public PendingItemModel device(DeviceModel device) {
        this.device = device;
        return this;
    }

    /**
     * Gets device.
     *
     * @return the device
     */
    public DeviceModel getDevice() {
        return device;
    }

    /**
     * Sets device.
     *
     * @param device the device
     */
    public void setDevice(DeviceModel device) {
        this.device = device;
    }

    /**
     * Sets latest version.
     *
     * @param latestVersion the latest version
     * @return the pending model
     */
    public PendingItemModel latestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
        return this;
    }

    /**
     * Gets latest version.
     *
     * @return the latest version
     */
    public String getLatestVersion() {
        return latestVersion;
    }

    public PendingItemModel uuid(String uuid){
        this.uuid = uuid;
        return this;
    }

    public String getUuid(){
        return uuid;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PendingItemModel pendingModel = (PendingItemModel) o;
        // Compares all ten fields, uuid and id included.
        return Objects.equals(this.type, pendingModel.type) &&
                Objects.equals(this.id, pendingModel.id) &&
                Objects.equals(this.timestamp, pendingModel.timestamp) &&
                Objects.equals(this.title, pendingModel.title) &&
                Objects.equals(this.url, pendingModel.url) &&
                Objects.equals(this.description, pendingModel.description) &&
                Objects.equals(this.fullImage, pendingModel.fullImage) &&
                Objects.equals(this.device, pendingModel.device) &&
                Objects.equals(this.latestVersion, pendingModel.latestVersion) &&
                Objects.equals(this.uuid, pendingModel.uuid);
    }

    /**
     * Leaves id and uuid out of the hash. Equal objects still hash equally, but items differing
     * only in id or uuid land in the same bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, timestamp, title, url, description, fullImage, device, latestVersion);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PendingItemModel {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    url: ").append(toIndentedString(url)).append("\n");
        sb.append("    description: ").append(toIndentedString(description)).append("\n");
        sb.append("    fullImage: ").append(toIndentedString(fullImage)).append("\n");
        sb.append("    device: ").append(toIndentedString(device)).append("\n");
        sb.append("    latestVersion: ").append(toIndentedString(latestVersion)).append("\n");
        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read and corrupts the object.
     */
    protected PendingItemModel(Parcel in) {
        // readValue with a boxed type keeps null intact, which readLong or readInt could not do.
        id = (Long) in.readValue(Long.class.getClassLoader());
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        url = in.readString();
        description = in.readString();
        fullImage = in.readString();
        // Needs DeviceModel's class loader so the nested Parcelable can be rebuilt; a null device
        // comes back as null.
        device = in.readParcelable(DeviceModel.class.getClassLoader());
        latestVersion = in.readString();
        uuid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each boxed number, so null id, type or timestamp
        // survive the round trip.
        dest.writeValue(id);
        dest.writeValue(type);
        dest.writeValue(timestamp);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeString(fullImage);
        dest.writeParcelable(device, flags);
        dest.writeString(latestVersion);
        dest.writeString(uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to unparcel the class; renaming it or making it
     * non-static breaks unparcelling.
     */
    public static final Parcelable.Creator<PendingItemModel> CREATOR = new Parcelable.Creator<PendingItemModel>() {
        @Override
        public PendingItemModel createFromParcel(Parcel in) {
            return new PendingItemModel(in);
        }

        @Override
        public PendingItemModel[] newArray(int size) {
            return new PendingItemModel[size];
        }
    };
}
