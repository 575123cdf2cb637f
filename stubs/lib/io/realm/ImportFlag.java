// Stand-in for Realm Java (io.realm): an in-memory object store; the real library needs native code that cannot load here.
package io.realm;

/** Options for copyToRealm; the store has none to honour, and the app passes none. */
public enum ImportFlag {
}
