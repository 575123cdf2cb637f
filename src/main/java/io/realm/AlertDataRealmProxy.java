/*
 * Backs the AlertData model with a Realm table row. A proxy subclass reads and writes nine columns
 * through a ProxyState, and static helpers describe the schema and copy objects between unmanaged
 * and managed form. Column keys live in AlertDataColumnInfo, which a() takes from the shared
 * object context together with the ProxyState, so a() must run before any accessor. The static
 * copy methods go through a cache map keyed by the source object, so a source met twice yields one
 * copy or one row. Rows are matched and created by the string column 'type'.
 */
package io.realm;

import com.valvidex.feed.model.AlertData;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AlertDataRealmProxy extends AlertData
        implements RealmObjectProxy, AlertDataRealmProxyInterface {

    /**
     * Holds one long per column, a through i, in the order type, title, body, url, urlButton,
     * autoShow, timestamp, loggedIn, viewTimestamp. Every accessor and copy helper in the proxy
     * addresses columns only through these values.
     */
    static final class AlertDataColumnInfo extends ColumnInfo {
        long a;
        long b;
        long c;
        long d;
        long e;
        long f;
        long g;
        long h;
        long i;

        AlertDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to super matches the nine fields filled below. Adding a column
            // means raising it and adding a field, a lookup here and a line in the copy method
            // a(ColumnInfo, ColumnInfo).
            super(9);
            // All nine lookups go against the 'AlertData' entry of the schema, the same name the
            // builder in e() uses.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AlertData");
            this.a = a("type", objectSchemaInfo);
            this.b = a("title", objectSchemaInfo);
            this.c = a("body", objectSchemaInfo);
            this.d = a("url", objectSchemaInfo);
            this.e = a("urlButton", objectSchemaInfo);
            this.f = a("autoShow", objectSchemaInfo);
            this.g = a("timestamp", objectSchemaInfo);
            this.h = a("loggedIn", objectSchemaInfo);
            this.i = a("viewTimestamp", objectSchemaInfo);
        }

        /**
         * Copies every column value from src to dst. Both must be AlertDataColumnInfo, or the
         * casts throw ClassCastException. A field left out here keeps whatever dst held before.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final AlertDataColumnInfo srcInfo = (AlertDataColumnInfo) src;
            final AlertDataColumnInfo dstInfo = (AlertDataColumnInfo) dst;
            dstInfo.a = srcInfo.a;
            dstInfo.b = srcInfo.b;
            dstInfo.c = srcInfo.c;
            dstInfo.d = srcInfo.d;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by b(), so every caller shares the
     * same schema description.
     */
    private static final OsObjectSchemaInfo a = e();

    public static OsObjectSchemaInfo b() {
        return a;
    }

    /**
     * The three flags are all true only for 'type', and the last flag is false only for url and
     * urlButton. This lines up with the setters below: those two accept null, title and body
     * reject it, and type cannot be changed.
     */
    private static OsObjectSchemaInfo e() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AlertData");
        builder.a("type", RealmFieldType.STRING, true, true, true);
        builder.a("title", RealmFieldType.STRING, false, false, true);
        builder.a("body", RealmFieldType.STRING, false, false, true);
        builder.a("url", RealmFieldType.STRING, false, false, false);
        builder.a("urlButton", RealmFieldType.STRING, false, false, false);
        builder.a("autoShow", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("timestamp", RealmFieldType.INTEGER, false, false, true);
        builder.a("loggedIn", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("viewTimestamp", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    /**
     * The returned name is 'class_' followed by the schema name used in e() and in the column info
     * lookup.
     */
    public static String c() {
        return "class_AlertData";
    }

    /**
     * Both c and d stay null until a() runs. Accessors dereference them without checks, so an
     * unbound proxy throws NullPointerException.
     */
    private AlertDataColumnInfo c;
    private ProxyState<AlertData> d;
    /**
     * Field names in the same order as the schema in e(), wrapped so callers cannot add or remove
     * entries.
     */
    private static final List<String> b;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("type");
        fieldNames.add("title");
        fieldNames.add("body");
        fieldNames.add("url");
        fieldNames.add("urlButton");
        fieldNames.add("autoShow");
        fieldNames.add("timestamp");
        fieldNames.add("loggedIn");
        fieldNames.add("viewTimestamp");
        b = Collections.unmodifiableList(fieldNames);
    }

    AlertDataRealmProxy() {
        d.f();
    }

    // Binds this proxy to the realm object context of the current thread.
    @Override
    @SuppressWarnings("cast")
    public void a() {
        // The guard makes binding happen once: a second call keeps the column info and state from
        // the first.
        if (this.d != null) {
            return;
        }
        // This is the same BaseRealm.f.get() object that the update path of a(Realm, AlertData,
        // boolean, Map) hands the realm, row and column info to just before it constructs a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        // This is an unchecked cast: the context must hold an AlertDataColumnInfo, or a
        // ClassCastException is thrown here.
        this.c = (AlertDataColumnInfo) context.c();
        this.d = new ProxyState<AlertData>(this);
        d.a(context.a());
        d.a(context.b());
        d.a(context.d());
        d.a(context.e());
    }

    @Override
    public String realmGet$type() {
        // Every getter follows this shape: d.a().e() runs first, then the value is read from the
        // row d.b() at the column key held in c.
        d.a().e();
        return d.b().k(c.a);
    }

    @Override
    public void realmSet$type(String value) {
        // The key column is never written here. The call returns quietly when d.e() is true and
        // otherwise throws RealmException after d.a().e().
        if (d.e()) {
            return;
        }
        d.a().e();
        throw new RealmException("Primary key field 'type' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$title() {
        d.a().e();
        return d.b().k(c.b);
    }

    @Override
    public void realmSet$title(String value) {
        if (d.e()) {
            // When d.e() holds but d.c() does not, the call returns before the null check, so even
            // null is dropped without an error.
            if (!d.c()) {
                return;
            }
            // This branch writes through row.b() with the row's own index from row.c(), while the
            // other branch writes straight to d.b(). Both branches refuse null for this column.
            Row row = d.b();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.b().a(c.b, row.c(), value, true);
        } else {
            d.a().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            d.b().a(c.b, value);
        }
    }

    @Override
    public String realmGet$body() {
        d.a().e();
        return d.b().k(c.c);
    }

    @Override
    public void realmSet$body(String value) {
        // Same two-branch shape and null rule as the title setter, applied to column c.c.
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            Row row = d.b();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'body' to null.");
            }
            row.b().a(c.c, row.c(), value, true);
        } else {
            d.a().e();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'body' to null.");
            }
            d.b().a(c.c, value);
        }
    }

    @Override
    public String realmGet$url() {
        d.a().e();
        return d.b().k(c.d);
    }

    @Override
    public void realmSet$url(String value) {
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            Row row = d.b();
            // Null is accepted for url. It goes to the three-argument overload instead of
            // throwing, unlike title and body.
            if (value == null) {
                row.b().a(c.d, row.c(), true);
            } else {
                row.b().a(c.d, row.c(), value, true);
            }
        } else {
            d.a().e();
            // Returns right after d.b().c(c.d), so the string write below is skipped for null.
            if (value == null) {
                d.b().c(c.d);
                return;
            }
            d.b().a(c.d, value);
        }
    }

    @Override
    public String realmGet$urlButton() {
        d.a().e();
        return d.b().k(c.e);
    }

    @Override
    public void realmSet$urlButton(String value) {
        // Mirrors the url setter for column c.e, null handling included.
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            Row row = d.b();
            if (value == null) {
                row.b().a(c.e, row.c(), true);
            } else {
                row.b().a(c.e, row.c(), value, true);
            }
        } else {
            d.a().e();
            if (value == null) {
                d.b().c(c.e);
                return;
            }
            d.b().a(c.e, value);
        }
    }

    @Override
    public boolean realmGet$autoShow() {
        d.a().e();
        return d.b().g(c.f);
    }

    @Override
    public void realmSet$autoShow(boolean value) {
        // Primitive values cannot be null, so the boolean and long setters have no null check.
        // Only the d.e()/d.c() gate and the two write paths remain.
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            Row row = d.b();
            row.b().a(c.f, row.c(), value, true);
        } else {
            d.a().e();
            d.b().a(c.f, value);
        }
    }

    @Override
    public long realmGet$timestamp() {
        // Long columns are read with f() on the row, the same call viewTimestamp uses; the boolean
        // columns use g().
        d.a().e();
        return d.b().f(c.g);
    }

    @Override
    public void realmSet$timestamp(long value) {
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            Row row = d.b();
            row.b().a(c.g, row.c(), value, true);
        } else {
            d.a().e();
            d.b().a(c.g, value);
        }
    }

    @Override
    public boolean realmGet$loggedIn() {
        d.a().e();
        return d.b().g(c.h);
    }

    @Override
    public void realmSet$loggedIn(boolean value) {
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            Row row = d.b();
            row.b().a(c.h, row.c(), value, true);
        } else {
            d.a().e();
            d.b().a(c.h, value);
        }
    }

    @Override
    public long realmGet$viewTimestamp() {
        d.a().e();
        return d.b().f(c.i);
    }

    @Override
    public void realmSet$viewTimestamp(long value) {
        if (d.e()) {
            if (!d.c()) {
                return;
            }
            Row row = d.b();
            row.b().a(c.i, row.c(), value, true);
        } else {
            d.a().e();
            d.b().a(c.i, value);
        }
    }

    /**
     * Each call builds a fresh column info from the given schema; the cached static schema field a
     * plays no part.
     */
    public static AlertDataColumnInfo a(OsSchemaInfo schemaInfo) {
        return new AlertDataColumnInfo(schemaInfo);
    }

    // Copies the object into the realm, or updates the row with the same primary key when requested.
    public static AlertData a(Realm realm, AlertData object,
                                         boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A proxy that already belongs to a realm is checked before any copy. A realm with a
        // different c value is rejected, and one whose h() equals this realm's h() means the
        // object is returned as is.
        if (object instanceof RealmObjectProxy) {
            if (((RealmObjectProxy) object).d().a() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).d().a();
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.h().equals(realm.h())) {
                    return object;
                }
            }
        }
        // A source already handled in this call tree maps to its earlier result, so it is neither
        // copied nor looked up again.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AlertData) cachedRealmObject;
        }
        AlertData realmObject = null;
        boolean canUpdate = update;
        // Update mode looks the row up by the object's 'type' value. rowIndex -1 means no row has
        // that key, and the code then falls back to creating one.
        if (canUpdate) {
            Table table = realm.b(AlertData.class);
            long pkColumnIndex = table.e();
            String value = ((AlertDataRealmProxyInterface) object).realmGet$type();
            long rowIndex = table.a(pkColumnIndex, value);
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // The finally block makes objectContext.f() follow objectContext.a whether or
                    // not constructing the proxy throws.
                    objectContext.a(realm, table.f(rowIndex), realm.l().c(AlertData.class), false, Collections.<String> emptyList());
                    realmObject = new AlertDataRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }
        // Example: update is true and a row with type 'x' exists, so the found proxy receives the
        // fields through a(Realm, AlertData, AlertData, Map). With no such row, or with update
        // false, b creates a new row instead.
        return (canUpdate) ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
    }

    // Creates a new managed copy of the object in the realm.
    public static AlertData b(Realm realm, AlertData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AlertData) cachedRealmObject;
        }
        // The key is passed at creation rather than set afterwards, since realmSet$type refuses to
        // change it. Caching right after creation lets a repeat of the same source return this
        // object.
        AlertData realmObject = realm.a(AlertData.class, ((AlertDataRealmProxyInterface) newObject).realmGet$type(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        AlertDataRealmProxyInterface realmObjectSource = (AlertDataRealmProxyInterface) newObject;
        AlertDataRealmProxyInterface realmObjectCopy = (AlertDataRealmProxyInterface) realmObject;

        // Copying goes through the new object's setters, so their null rules apply: url and
        // urlButton may carry null, while title and body do not accept it.
        realmObjectCopy.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectCopy.realmSet$body(realmObjectSource.realmGet$body());
        realmObjectCopy.realmSet$url(realmObjectSource.realmGet$url());
        realmObjectCopy.realmSet$urlButton(realmObjectSource.realmGet$urlButton());
        realmObjectCopy.realmSet$autoShow(realmObjectSource.realmGet$autoShow());
        realmObjectCopy.realmSet$timestamp(realmObjectSource.realmGet$timestamp());
        realmObjectCopy.realmSet$loggedIn(realmObjectSource.realmGet$loggedIn());
        realmObjectCopy.realmSet$viewTimestamp(realmObjectSource.realmGet$viewTimestamp());
        return realmObject;
    }

    // Writes the object into the table; null strings are skipped and an existing key is reported as duplicate.
    public static long a(Realm realm, AlertData object, Map<RealmModel,Long> cache) {
        // If the object is already stored in a realm with the same h() value, its row index from
        // d().b().c() is returned and nothing is written.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).d().a() != null
                && ((RealmObjectProxy)object).d().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).d().b().c();
        }
        Table table = realm.b(AlertData.class);
        long tableNativePtr = table.getNativePtr();
        AlertDataColumnInfo columnInfo = (AlertDataColumnInfo) realm.l().c(AlertData.class);
        long pkColumnIndex = table.e();
        String primaryKeyValue = ((AlertDataRealmProxyInterface) object).realmGet$type();
        long rowIndex = -1;
        // A null key skips the search and leaves rowIndex at -1, so a row is created with a null
        // key.
        if(primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        } else {
            Table.a(primaryKeyValue);
        }
        // The cache records the mapping from source to row index before any column is written.
        cache.put(object, rowIndex);
        String realmGet$title = ((AlertDataRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$title, false);
        }
        String realmGet$body = ((AlertDataRealmProxyInterface) object).realmGet$body();
        if (realmGet$body != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$body, false);
        }
        String realmGet$url = ((AlertDataRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$url, false);
        }
        String realmGet$urlButton = ((AlertDataRealmProxyInterface) object).realmGet$urlButton();
        if (realmGet$urlButton != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$urlButton, false);
        }
        // Booleans and longs have no null case, so they are always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, ((AlertDataRealmProxyInterface) object).realmGet$autoShow(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((AlertDataRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((AlertDataRealmProxyInterface) object).realmGet$loggedIn(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((AlertDataRealmProxyInterface) object).realmGet$viewTimestamp(), false);
        return rowIndex;
    }

    // Writes the object into the table, overwriting an existing row and nulling empty string columns.
    public static long b(Realm realm, AlertData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).d().a() != null
                && ((RealmObjectProxy)object).d().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).d().b().c();
        }
        Table table = realm.b(AlertData.class);
        long tableNativePtr = table.getNativePtr();
        AlertDataColumnInfo columnInfo = (AlertDataColumnInfo) realm.l().c(AlertData.class);
        long pkColumnIndex = table.e();
        String primaryKeyValue = ((AlertDataRealmProxyInterface) object).realmGet$type();
        long rowIndex = -1;
        if(primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // There is no Table.a call here: an existing row with the same key is reused, and every
        // column below is overwritten.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$title = ((AlertDataRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$title, false);
        } else {
            // Writing null for a null value keeps a reused row from retaining the previous string
            // in that column.
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        String realmGet$body = ((AlertDataRealmProxyInterface) object).realmGet$body();
        if (realmGet$body != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$body, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }
        String realmGet$url = ((AlertDataRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
        }
        String realmGet$urlButton = ((AlertDataRealmProxyInterface) object).realmGet$urlButton();
        if (realmGet$urlButton != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$urlButton, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, ((AlertDataRealmProxyInterface) object).realmGet$autoShow(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((AlertDataRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((AlertDataRealmProxyInterface) object).realmGet$loggedIn(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((AlertDataRealmProxyInterface) object).realmGet$viewTimestamp(), false);
        return rowIndex;
    }

    // Creates an unmanaged copy of the object, reusing copies already made at a shallower depth.
    public static AlertData a(AlertData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for null input, the result is null. Example: with maxDepth 0 only the
        // top object at depth 0 is copied, and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AlertData unmanagedObject;
        if (cachedObject == null) {
            // Caching the unmanaged copies both speeds up the copy process
            // and avoids infinite recursion in the case of cyclic dependencies.
            unmanagedObject = new AlertData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.a) {
            // We have previously created an unmanaged copy of this object. But is the current one older?
            // If so, we *do* need to copy it.
            return (AlertData) cachedObject.b;
        } else {
            // Example: an object cached at depth 3 is reached again at depth 1. The same unmanaged
            // object is reused, its depth is lowered to 1 and all fields are copied again, while a
            // later visit at depth 2 or more returns it unchanged.
            unmanagedObject = (AlertData) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        AlertDataRealmProxyInterface unmanagedCopy = (AlertDataRealmProxyInterface) unmanagedObject;
        AlertDataRealmProxyInterface realmSource = (AlertDataRealmProxyInterface) realmObject;
        // The key is copied here, unlike in the managed copy paths, because the target is a plain
        // new AlertData rather than a proxy.
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$body(realmSource.realmGet$body());
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopy.realmSet$urlButton(realmSource.realmGet$urlButton());
        unmanagedCopy.realmSet$autoShow(realmSource.realmGet$autoShow());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$loggedIn(realmSource.realmGet$loggedIn());
        unmanagedCopy.realmSet$viewTimestamp(realmSource.realmGet$viewTimestamp());

        return unmanagedObject;
    }

    // Copies all non-key fields of newObject onto the managed realmObject.
    static AlertData a(Realm realm, AlertData realmObject, AlertData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // 'type' is left out because the row was found by that value and realmSet$type would
        // refuse a change.
        AlertDataRealmProxyInterface realmObjectTarget = (AlertDataRealmProxyInterface) realmObject;
        AlertDataRealmProxyInterface realmObjectSource = (AlertDataRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectTarget.realmSet$body(realmObjectSource.realmGet$body());
        realmObjectTarget.realmSet$url(realmObjectSource.realmGet$url());
        realmObjectTarget.realmSet$urlButton(realmObjectSource.realmGet$urlButton());
        realmObjectTarget.realmSet$autoShow(realmObjectSource.realmGet$autoShow());
        realmObjectTarget.realmSet$timestamp(realmObjectSource.realmGet$timestamp());
        realmObjectTarget.realmSet$loggedIn(realmObjectSource.realmGet$loggedIn());
        realmObjectTarget.realmSet$viewTimestamp(realmObjectSource.realmGet$viewTimestamp());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object prints a fixed text instead of reading its columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output shape, for example: AlertData =
        // proxy[{type:a},{title:b},{body:c},{url:null},{urlButton:null},{autoShow:false},{timestamp:0},{loggedIn:false},{viewTimestamp:0}].
        StringBuilder stringBuilder = new StringBuilder("AlertData = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("body:");
        stringBuilder.append(realmGet$body());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("urlButton:");
        stringBuilder.append(realmGet$urlButton() != null ? realmGet$urlButton() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("autoShow:");
        stringBuilder.append(realmGet$autoShow());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("loggedIn:");
        stringBuilder.append(realmGet$loggedIn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("viewTimestamp:");
        stringBuilder.append(realmGet$viewTimestamp());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the ProxyState, which stays null until a() has run.
     */
    @Override
    public ProxyState<?> d() {
        return d;
    }

    @Override
    public int hashCode() {
        // The hash combines the realm path h(), the table name and the row index, the same three
        // things equals compares, so equal proxies hash alike.
        String realmName = d.a().h();
        String tableName = d.b().b().k();
        long rowIndex = d.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. Index 5 gives 5, and 4294967297 gives 4294967297 ^ 1
        // = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another AlertDataRealmProxy can be equal; a plain AlertData never is.
        if (o == null || getClass() != o.getClass()) return false;

        AlertDataRealmProxy aAlertData = (AlertDataRealmProxy)o;

        String path = d.a().h();
        String otherPath = aAlertData.d.a().h();
        // This comparison is null-safe: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = d.b().b().k();
        String otherTableName = aAlertData.d.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The final test is the row index, so two separate proxy objects for the same row of the
        // same table in the same realm are equal.
        return d.b().c() == aAlertData.d.b().c();
    }
}
