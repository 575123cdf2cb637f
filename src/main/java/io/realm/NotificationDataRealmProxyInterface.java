/*
 * Declares a get and set pair for each of the seven NotificationData properties.
 * NotificationDataRealmProxy implements this interface, and its static copy and insert methods
 * cast objects to it to read and write fields.
 */
package io.realm;

public interface NotificationDataRealmProxyInterface {
    public long realmGet$detailId();
    public void realmSet$detailId(long value);
    public int realmGet$detailType();
    public void realmSet$detailType(int value);
    public String realmGet$notificationTitle();
    public void realmSet$notificationTitle(String value);
    public String realmGet$notificationBody();
    public void realmSet$notificationBody(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public boolean realmGet$showing();
    public void realmSet$showing(boolean value);
}
