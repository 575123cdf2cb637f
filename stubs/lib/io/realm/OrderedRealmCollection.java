// Stand-in for Realm Java (io.realm): an in-memory object store; the real library needs native code that cannot load here.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
