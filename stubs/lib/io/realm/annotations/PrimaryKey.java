// Stand-in for Realm Java (io.realm.annotations): an in-memory object store; the real library needs native code that cannot load here.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The field copyToRealmOrUpdate matches on; copyToRealm refuses a second row with the same value. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
