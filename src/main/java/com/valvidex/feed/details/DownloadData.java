/*
 * Realm-persisted record of one download: its url, a uri string for the saved file built by
 * Utils.getFileProviderUri, detail id, title, type, a COMPLETE/CANCEL/ERROR status and a wallpaper
 * flag. Constructors fill it from raw values, from a Downloader.Download or from a file.
 * setFileUri stamps the timestamp that shouldClean compares against to decide expiry. Every read
 * and write goes through the realmGet$/realmSet$ accessors, so a proxy subclass overriding them
 * sees each access.
 */
package com.valvidex.feed.details;

import com.crashlytics.android.Crashlytics;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.helpers.DownloadHelper;
import com.valvidex.feed.services.Downloader;
import com.valvidex.feed.utils.Utils;

import io.realm.RealmObject;
import io.realm.com_valvidex_feed_details_DownloadDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.File;
import java.util.Date;

import trikita.log.Log;

public class DownloadData extends RealmObject implements com_valvidex_feed_details_DownloadDataRealmProxyInterface {

    /**
     * Status codes double as indexes into getStatusText's string array, so their values and order
     * must match it.
     */
    public static final int COMPLETE = 0;
    public static final int CANCEL = 1;
    public static final int ERROR = 2;

    protected String url;
    protected String fileUri;
    protected long timestamp;

    private long detailId;
    private String title;
    private int type;
    private int status;
    private boolean isWallpaper;

    public DownloadData() {
        // For a Realm proxy instance, the object context is injected before any accessor runs.
        // Status then defaults to COMPLETE.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$status(COMPLETE);
    }

    public DownloadData(long detailId, String url, String title, int type, int status) {
        this();
        realmSet$detailId(detailId);
        realmSet$url(url);
        realmSet$title(title);
        realmSet$type(type);
        realmSet$status(status);
        // Passing null clears fileUri but still stamps the timestamp, so the expiry clock starts
        // at construction.
        setFileUri(null);
    }

    public DownloadData(Downloader.Download download){
        this();

        realmSet$detailId(download.getDetailId());
        realmSet$title(download.getTitle());
        realmSet$type(download.getType());
        realmSet$url(download.getUrl());

        // Status stays COMPLETE unless the download reports cancellation or error. Cancellation is
        // checked first and wins if both hold.
        try{
            DownloadHelper.DownloadStatus downloadStatus = download.getDownloadStatus();
            setFileUri(downloadStatus.getFile());

            if(downloadStatus.wasCancelled()){
                realmSet$status(CANCEL);
            } else if(downloadStatus.wasError()){
                realmSet$status(ERROR);
            }

        }catch (Exception e){
            Crashlytics.setLong("detail_id", realmGet$detailId());
            Crashlytics.setString("detail_title", realmGet$title());
            Crashlytics.setInt("detail_type", realmGet$type());
            Crashlytics.setString("url", realmGet$url());
            Crashlytics.setString("file", download.getDownloadStatus().getFilename());
            Crashlytics.logException(e);
        }
    }

    /**
     * detailId, title and type keep their defaults and status stays COMPLETE. Only url, file and
     * the wallpaper flag are set.
     */
    public DownloadData(String url, File file, boolean isWallpaper) {
        this();
        realmSet$url(url);
        this.setFileUri(file);
        realmSet$isWallpaper(isWallpaper);
    }

    /**
     * This sets the file URI and resets the timestamp to now. Cleanup expiry
     * counts from that moment.
     */
    public void setFileUri(File file) {
        if(file == null){
            realmSet$fileUri(null);
        }else{
            realmSet$fileUri(Utils.getFileProviderUri(FeedApplication.getContext(), file)
                    .toString());
        }

        realmSet$timestamp(System.currentTimeMillis());
    }

    public String getUrl() {
        return realmGet$url();
    }

    public String getUri() {
        return realmGet$fileUri();
    }

    public String getPartialUri() {
        // Non-wallpaper downloads append .part, so a uri u becomes u.part. Wallpaper uris are
        // returned unchanged.
        return realmGet$fileUri() + (hasPartialFilenames() ? ".part" : "");
    }

    public long getDetailId() {
        return realmGet$detailId();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public int getType() {
        return realmGet$type();
    }

    public String getStatusText() {
        Integer[] text = {R.string.download_status_complete,
                R.string.download_status_cancel,
                R.string.download_status_error};

        // The stored status indexes the array: 1 (CANCEL) picks download_status_cancel. A value
        // outside 0–2 throws ArrayIndexOutOfBoundsException.
        return FeedApplication.getContext().getString(text[realmGet$status()]);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public int getStatus() {
        return realmGet$status();
    }

    public boolean hasPartialFilenames() {
        return !realmGet$isWallpaper();
    }

    public boolean shouldClean(long time){
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, and the int product fits without overflow.
        // With timestamp 1,000 and time 86,401,000 the record has just expired.
        boolean expired = (time - getTimestamp()) >= 24 * 60 * 60 * 1000;

        Log.d("%s type [%s] [%s] date [%s] expired [%s]",
                getTitle(), getType(), getPartialUri(),
                new Date(getTimestamp()), expired);

        // A completed non-wallpaper download is never cleaned here, however old its timestamp.
        if(cleanOnlyIncomplete()){
            // clean expired files that didn't complete
            return realmGet$status() != DownloadData.COMPLETE && expired;
        }else{
            // otherwise clean everything
            return expired;
        }
    }

    public boolean cleanOnlyIncomplete(){
        // wallpapers are cleaned whenever expired, whatever their status
        return !realmGet$isWallpaper();
    }

    @Override
    public long realmGet$detailId() {
        return detailId;
    }

    @Override
    public String realmGet$fileUri() {
        return fileUri;
    }

    @Override
    public boolean realmGet$isWallpaper() {
        return isWallpaper;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$detailId(long detailId) {
        this.detailId = detailId;
    }

    @Override
    public void realmSet$fileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    @Override
    public void realmSet$isWallpaper(boolean isWallpaper) {
        this.isWallpaper = isWallpaper;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
