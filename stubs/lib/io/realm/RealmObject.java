// Stand-in for Realm Java (io.realm): an in-memory object store; the real library needs native code that cannot load here.
package io.realm;

import io.realm.internal.RealmObjectProxy;

/**
 * Base class of stored models. A managed object is the instance held by the store itself; its
 * fields are the row.
 */
public abstract class RealmObject implements RealmModel, RealmObjectProxy {
    /** Set on the copies the store holds; never copied between objects. */
    boolean managed;

    @Override
    public void realm$injectObjectContext() {
    }

    public final void deleteFromRealm() {
        if (!managed) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        RealmStore.INSTANCE.delete(this);
    }
}
