/*
 * Wraps one error message string that can be read through getError; the class itself offers no way
 * to set it.
 */
package com.valvidex.feed.model;

public class PendingErrorModel {

    private String error;

    public String getError() {
       return this.error;
    }
}
