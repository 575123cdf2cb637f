/*
 * A Parcelable result of a pending check, deserialized by Gson from the keys exists, live,
 * partial, reusable, item, voted and created. The flags are boxed Booleans, so an absent key can
 * be told apart from false: exists, live, partial and reusable start null, while voted and created
 * start false. Each field has a chainable setter that returns this, a plain setter and a getter.
 * The parcel constructor reads the values in the same order that writeToParcel writes them, which
 * is not the order the fields are declared in.
 */
package com.valvidex.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PendingCheckModel implements Parcelable {
    @SerializedName(value = "exists")
    private Boolean exists = null;
    @SerializedName(value = "live")
    private Boolean live = null;
    @SerializedName(value = "partial")
    private Boolean partial = null;
    @SerializedName(value = "reusable")
    private Boolean reusable = null;
    @SerializedName(value = "item")
    private PendingItemModel item = null;
    /**
     * Defaults to false rather than null, so when the JSON lacks the key getVoted returns false,
     * as long as Gson built the object through the no-argument constructor.
     */
    @SerializedName(value = "voted")
    private Boolean voted = false;
    @SerializedName(value = "created")
    private Boolean created = false;

    /**
     * Chainable, so calls can be combined, for example new
     * PendingCheckModel().exists(true).live(false).
     */
    public PendingCheckModel exists(Boolean exists) {
        this.exists = exists;
        return this;
    }

    /**
     * Getter for possible null values.
     *
     * @return exists
     **/
    public Boolean getExists() {
        return exists;
    }

    public void setExists(Boolean exists) {
        this.exists = exists;
    }

    public PendingCheckModel live(Boolean live) {
        this.live = live;
        return this;
    }

    /**
     * Getter for possible null values.
     *
     * @return live
     **/
    public Boolean getLive() {
        return live;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }

    public PendingCheckModel partial(Boolean partial) {
        this.partial = partial;
        return this;
    }

    /**
     * Getter for possible null values.
     *
     * @return partial
     **/
    public Boolean getPartial() {
        return partial;
    }

    public void setPartial(Boolean partial) {
        this.partial = partial;
    }

    public PendingCheckModel voted(Boolean voted) {
        this.voted = voted;
        return this;
    }

    /**
     * Getter for possible null values.
     *
     * @return voted
     **/
    public Boolean getVoted() {
        return voted;
    }

    public void setVoted(Boolean voted) {
        this.voted = voted;
    }

    public PendingCheckModel created(Boolean created) {
        this.created = created;
        return this;
    }

    /**
     * Getter for possible null values.
     *
     * @return created
     **/
    public Boolean getCreated() {
        return created;
    }

    public void setCreated(Boolean created) {
        this.created = created;
    }

    public PendingCheckModel reusable(Boolean reusable) {
        this.reusable = reusable;
        return this;
    }

    /**
     * Getter for possible null values.
     *
     * @return reusable
     **/
    public Boolean getReusable() {
        return reusable;
    }

    public void setReusable(Boolean reusable) {
        this.reusable = reusable;
    }

    public PendingCheckModel item(PendingItemModel item) {
        this.item = item;
        return this;
    }

    /**
     * Gson uses this no-argument constructor when it is present, which is what lets the field
     * initializers above take effect for missing keys.
     */
    public PendingCheckModel() {
    }

    /**
     * The reading order must match writeToParcel: exists, live, partial, voted, created, reusable,
     * then item. Reordering either side puts values into the wrong fields. readValue restores a
     * null written by writeValue, so unset flags survive the round trip.
     */
    protected PendingCheckModel(Parcel in) {
        exists = (Boolean) in.readValue(Boolean.class.getClassLoader());
        live = (Boolean) in.readValue(Boolean.class.getClassLoader());
        partial = (Boolean) in.readValue(Boolean.class.getClassLoader());
        voted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        created = (Boolean) in.readValue(Boolean.class.getClassLoader());
        reusable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // If writeToParcel wrote a null item, readParcelable returns null here.
        item = in.readParcelable(PendingItemModel.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<PendingCheckModel> CREATOR = new Creator<PendingCheckModel>() {
        @Override
        public PendingCheckModel createFromParcel(Parcel in) {
            return new PendingCheckModel(in);
        }

        @Override
        public PendingCheckModel[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new PendingCheckModel[size];
        }
    };

    /**
     * Getter for possible null values.
     *
     * @return item
     **/
    public PendingItemModel getItem() {
        return item;
    }

    public void setItem(PendingItemModel item) {
        this.item = item;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares getClass rather than using instanceof, so an instance of a subclass never
        // equals a plain PendingCheckModel.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PendingCheckModel pendingCheck = (PendingCheckModel) o;
        // Objects.equals treats two nulls as equal, so an unset flag matches only another unset
        // flag and not false.
        return Objects.equals(this.exists, pendingCheck.exists) &&
                Objects.equals(this.live, pendingCheck.live) &&
                Objects.equals(this.partial, pendingCheck.partial) &&
                Objects.equals(this.voted, pendingCheck.voted) &&
                Objects.equals(this.created, pendingCheck.created) &&
                Objects.equals(this.reusable, pendingCheck.reusable) &&
                Objects.equals(this.item, pendingCheck.item);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, which keeps the two methods
        // consistent.
        return Objects.hash(exists, live, partial, voted, created, reusable, item);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PendingCheckModel {\n");

        sb.append("    exists: ").append(toIndentedString(exists)).append("\n");
        sb.append("    live: ").append(toIndentedString(live)).append("\n");
        sb.append("    partial: ").append(toIndentedString(partial)).append("\n");
        sb.append("    voted: ").append(toIndentedString(voted)).append("\n");
        sb.append("    created: ").append(toIndentedString(created)).append("\n");
        sb.append("    reusable: ").append(toIndentedString(reusable)).append("\n");
        sb.append("    item: ").append(toIndentedString(item)).append("\n");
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
        // For example, an item whose text is "a\nb" becomes "a\n    b", so its nested lines sit
        // under the field name.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(exists);
        dest.writeValue(live);
        dest.writeValue(partial);
        dest.writeValue(voted);
        dest.writeValue(created);
        dest.writeValue(reusable);
        // Forwards the caller's flags so item is written with the same parcel flags.
        dest.writeParcelable(item, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }
}
