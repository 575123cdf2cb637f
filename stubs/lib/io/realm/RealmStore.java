// Stand-in for Realm Java (io.realm): an in-memory object store; the real library needs native code that cannot load here.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one process-wide store behind every Realm instance: rows are kept per class, and a row is
 * the managed instance itself. The store's monitor is the write lock; a transaction holds it from
 * start to end. version grows with every write so live results know when to run their query again.
 */
final class RealmStore {
    static final RealmStore INSTANCE = new RealmStore();

    private final Map<Class<?>, List<Object>> rows = new HashMap<>();
    private final Map<Class<?>, List<Field>> fields = new HashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private int transactionDepth;
    long version;

    synchronized List<Object> rows(Class<?> clazz) {
        List<Object> list = rows.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            rows.put(clazz, list);
        }
        return list;
    }

    /** Runs body as one write transaction; listeners hear of it once it ends. */
    void transaction(Runnable body) {
        synchronized (this) {
            transactionDepth++;
            try {
                body.run();
            } finally {
                transactionDepth--;
                // Managed objects may have been changed through their fields.
                written();
            }
        }
    }

    private void written() {
        version++;
        if (transactionDepth == 0) {
            for (Runnable listener : listeners) {
                listener.run();
            }
        }
    }

    void addListener(Runnable listener) {
        listeners.add(listener);
    }

    void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    synchronized boolean contains(Object object) {
        return indexOf(rows(object.getClass()), object) >= 0;
    }

    /** Stores a copy of object, or with update set, overwrites the row with its primary key. */
    @SuppressWarnings("unchecked")
    synchronized <E> E insert(E object, boolean update) {
        if (isManaged(object)) {
            return object;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        if (update && key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        List<Object> list = rows(clazz);
        if (key != null) {
            Object value = read(object, key);
            for (Object row : list) {
                if (Objects.equals(read(row, key), value)) {
                    if (!update) {
                        throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + value);
                    }
                    copyFields(object, row);
                    written();
                    return (E) row;
                }
            }
        }
        E copy = copy(object);
        ((RealmObject) copy).managed = true;
        list.add(copy);
        written();
        return copy;
    }

    synchronized void delete(Object object) {
        List<Object> list = rows(object.getClass());
        int index = indexOf(list, object);
        if (index < 0) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        list.remove(index);
        written();
    }

    synchronized void deleteAll(List<?> objects) {
        for (Object object : objects) {
            List<Object> list = rows(object.getClass());
            int index = indexOf(list, object);
            if (index >= 0) {
                list.remove(index);
            }
        }
        written();
    }

    static boolean isManaged(Object object) {
        return object instanceof RealmObject && ((RealmObject) object).managed;
    }

    private static int indexOf(List<Object> list, Object object) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    /** A new unmanaged instance with the same field values. */
    @SuppressWarnings("unchecked")
    synchronized <E> E copy(E source) {
        try {
            Constructor<?> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            copyFields(source, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + source.getClass(), e);
        }
    }

    private void copyFields(Object from, Object to) {
        try {
            for (Field field : fields(from.getClass())) {
                // The copy is shallow, so linked objects and lists are shared; the real
                // copyToRealm and copyFromRealm copy linked objects too.
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The persisted fields: non-static, non-transient, declared below RealmObject. */
    synchronized List<Field> fields(Class<?> clazz) {
        List<Field> list = fields.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
            }
            fields.put(clazz, list);
        }
        return list;
    }

    Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
