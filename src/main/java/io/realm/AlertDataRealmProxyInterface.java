/*
 * Declares a getter and setter pair for each of the nine AlertData columns, which
 * AlertDataRealmProxy implements and which the copy helpers cast both sources and targets to.
 */
package io.realm;

public interface AlertDataRealmProxyInterface {
    /**
     * The boolean and long columns use primitive types, so those values can never be null.
     */
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$urlButton();
    public void realmSet$urlButton(String value);
    public boolean realmGet$autoShow();
    public void realmSet$autoShow(boolean value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public boolean realmGet$loggedIn();
    public void realmSet$loggedIn(boolean value);
    public long realmGet$viewTimestamp();
    public void realmSet$viewTimestamp(long value);
}
