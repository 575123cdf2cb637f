/*
 * Package-private class with no members, bindings or behavior.
 */
package com.valvidex.feed.details;

class DetailsModule {
}
