// Stand-in for Realm Java (io.realm.internal): an in-memory object store; the real library needs native code that cannot load here.
package io.realm.internal;

/** Implemented by every stored class; there is no native object context to inject here. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
