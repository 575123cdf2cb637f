// Stand-in for Realm Java (io.realm): an in-memory object store; the real library needs native code that cannot load here.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions are added to this query in place (each call also returns it). Sorts run in call
 * order as stable sorts, so the last one decides first and earlier ones break its ties.
 */
public class RealmQuery<E> {
    /**
     * Collects conditions and sorts that evaluate applies to the store's rows of one class while
     * holding the store's lock, keeping rows that pass every condition and then running each sort;
     * unlike Realm, which throws on a query from the wrong thread or a closed instance, no thread
     * or instance check is made here.
     */
    private static final List<Class<?>> INTEGERS = Arrays.<Class<?>>asList(Byte.class, Short.class, Integer.class, Long.class);

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<Comparator<Object>> sorts = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    /** A query with the same conditions and sorts that later calls on this one do not change. */
    RealmQuery<E> copy() {
        RealmQuery<E> query = new RealmQuery<>(store, clazz);
        query.conditions.addAll(conditions);
        query.sorts.addAll(sorts);
        return query;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalToNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        Field field = field(fieldName, Collections.<Class<?>>singletonList(Boolean.class));
        return add(row -> Objects.equals(RealmStore.read(row, field), value));
    }

    private RealmQuery<E> equalToNumber(String fieldName, Number value) {
        Field field = field(fieldName, INTEGERS);
        return add(row -> {
            Number stored = (Number) RealmStore.read(row, field);
            return value == null ? stored == null : stored != null && stored.longValue() == value.longValue();
        });
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        Field field = field(fieldName, Collections.<Class<?>>singletonList(String.class));
        return add(row -> {
            String stored = (String) RealmStore.read(row, field);
            return stored != null && stored.startsWith(value);
        });
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        Field field = field(fieldName, INTEGERS);
        return add(row -> {
            Number stored = (Number) RealmStore.read(row, field);
            return stored != null && stored.longValue() < value;
        });
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = store.field(clazz, fieldName);
        // Nulls come first in ascending order.
        Comparator<Object> comparator = (a, b) -> {
            Comparable<Object> x = (Comparable<Object>) RealmStore.read(a, field);
            Object y = RealmStore.read(b, field);
            return x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
        };
        sorts.add(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        return this;
    }

    public long count() {
        return evaluate().size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, copy());
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The managed rows that match now, in order. */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> result = new ArrayList<>();
        synchronized (store) {
            outer:
            for (Object row : store.rows(clazz)) {
                for (Predicate<Object> condition : conditions) {
                    if (!condition.test(row)) {
                        continue outer;
                    }
                }
                result.add((E) row);
            }
            for (Comparator<Object> sort : sorts) {
                Collections.sort(result, (Comparator<? super E>) sort);
            }
        }
        return result;
    }

    private Field field(String fieldName, List<Class<?>> types) {
        Field field = store.field(clazz, fieldName);
        if (!types.contains(boxed(field.getType()))) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of type " + field.getType().getSimpleName() + " cannot be queried this way.");
        }
        return field;
    }

    private static Class<?> boxed(Class<?> type) {
        if (type == long.class) return Long.class;
        if (type == int.class) return Integer.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == boolean.class) return Boolean.class;
        return type;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        conditions.add(condition);
        return this;
    }
}
