// Stand-in for Realm Java (io.realm): an in-memory object store; the real library needs native code that cannot load here.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

/**
 * A handle on the process-wide in-memory store; every instance sees the same data. Writes are
 * allowed outside transactions. A transaction that throws is not rolled back.
 */
public class Realm implements Closeable {
    private static boolean initialized;

    private final RealmStore store = RealmStore.INSTANCE;

    private Realm() {
    }

    /**
     * Unlike the real init, a null context is accepted.
     */
    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    /** Nothing is held open per instance. */
    @Override
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Transactions may nest here; the real Realm throws on one begun inside another.
     */
    public void executeTransaction(Transaction transaction) {
        store.transaction(() -> transaction.execute(this));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        return store.insert(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(store.insert(object, false));
        }
        return managed;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return store.insert(object, true);
    }

    /** Unmanaged copies of managed objects; later changes on either side stay apart. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            if (!RealmStore.isManaged(object) || !store.contains(object)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            copies.add(store.copy(object));
        }
        return copies;
    }
}
