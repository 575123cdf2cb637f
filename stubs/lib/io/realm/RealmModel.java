// Stand-in for Realm Java (io.realm): an in-memory object store; the real library needs native code that cannot load here.
package io.realm;

/** Marker for classes that can be stored. */
public interface RealmModel {
}
