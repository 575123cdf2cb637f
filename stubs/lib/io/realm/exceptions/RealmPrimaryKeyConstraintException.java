// Stand-in for Realm Java (io.realm.exceptions): an in-memory object store; the real library needs native code that cannot load here.
package io.realm.exceptions;

/** Thrown when copyToRealm would store a second row with an existing primary key value. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
