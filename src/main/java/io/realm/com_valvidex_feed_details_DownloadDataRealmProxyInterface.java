package io.realm;

/**
 * The accessors that Realm's annotation processor generates for details.DownloadData, written by
 * hand: no annotation processor runs in this build.
 */
public interface com_valvidex_feed_details_DownloadDataRealmProxyInterface {
    /**
     * Names keep Realm's realmGet$/realmSet$ pattern. Each pair must match a DownloadData field's
     * name and type.
     */
    String realmGet$url();
    void realmSet$url(String value);
    String realmGet$fileUri();
    void realmSet$fileUri(String value);
    long realmGet$timestamp();
    void realmSet$timestamp(long value);
    long realmGet$detailId();
    void realmSet$detailId(long value);
    String realmGet$title();
    void realmSet$title(String value);
    int realmGet$type();
    void realmSet$type(int value);
    int realmGet$status();
    void realmSet$status(int value);
    boolean realmGet$isWallpaper();
    void realmSet$isWallpaper(boolean value);
}
