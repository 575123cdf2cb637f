/*
 * Maps NotificationData objects onto rows of a Realm table whose primary key is detailId.
 * NotificationDataColumnInfo holds one lookup value per property, and each proxy pairs it with a
 * ProxyState set up lazily in a() from the per-thread BaseRealm.f context. The realmGet$ and
 * realmSet$ accessors read and write the row through that state. The static methods copy a plain
 * object into the Realm (a then b for new rows, or a then the field-copying a for updates), insert
 * it straight into the table, or build an unmanaged copy back out.
 */
package io.realm;

import com.valvidex.feed.model.NotificationData;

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

/**
 * Realm proxy for {@link NotificationData} that reads and writes its fields through the managed row.
 */
@SuppressWarnings("all")
public class NotificationDataRealmProxy extends com.valvidex.feed.model.NotificationData
    implements RealmObjectProxy, NotificationDataRealmProxyInterface {

    /**
     * Holds one long per property, in schema order: a through g match detailId, detailType,
     * notificationTitle, notificationBody, imageUrl, timestamp and showing. The static insert
     * methods pass these as the column argument of the Table setters.
     */
    static final class NotificationDataColumnInfo extends ColumnInfo {
        long a;
        long b;
        long c;
        long d;
        long e;
        long f;
        long g;

        NotificationDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The count 7 matches the seven properties filled in below and listed in the static
            // field-name list.
            super(7);
            // All seven lookups read from the same "NotificationData" entry of the schema, so the
            // values stay consistent with one another.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("NotificationData");
            this.a = a("detailId", objectSchemaInfo);
            this.b = a("detailType", objectSchemaInfo);
            this.c = a("notificationTitle", objectSchemaInfo);
            this.d = a("notificationBody", objectSchemaInfo);
            this.e = a("imageUrl", objectSchemaInfo);
            this.f = a("timestamp", objectSchemaInfo);
            this.g = a("showing", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be NotificationDataColumnInfo, or these casts throw
            // ClassCastException. All seven values are copied so that dst ends up matching src
            // exactly.
            final NotificationDataColumnInfo srcInfo = (NotificationDataColumnInfo) src;
            final NotificationDataColumnInfo dstInfo = (NotificationDataColumnInfo) dst;
            dstInfo.a = srcInfo.a;
            dstInfo.b = srcInfo.b;
            dstInfo.c = srcInfo.c;
            dstInfo.d = srcInfo.d;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
        }
    }

    /**
     * The schema is built once, when the class is initialised, and b() returns this same instance
     * on every call.
     */
    private static final OsObjectSchemaInfo a = e();

    /**
     * Column lookups for this proxy. It stays null until a() runs.
     */
    private NotificationDataColumnInfo c;
    /**
     * Per-object state behind every accessor. It is null until a() fills it, so a() must run
     * before any realmGet$ or realmSet$ call.
     */
    private ProxyState<NotificationData> d;
    /**
     * Property names in the same order as the schema and the column info. The list is read-only
     * once the static block finishes.
     */
    private static final List<String> b;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("detailId");
        fieldNames.add("detailType");
        fieldNames.add("notificationTitle");
        fieldNames.add("notificationBody");
        fieldNames.add("imageUrl");
        fieldNames.add("timestamp");
        fieldNames.add("showing");
        b = Collections.unmodifiableList(fieldNames);
    }

    NotificationDataRealmProxy() {
        d.f();
    }

    @Override
    public void a() {
        // The null check makes the setup run only once per proxy, and later calls do nothing. The
        // column info and the four ProxyState inputs all come from the context that
        // BaseRealm.f.get() returns for the current thread, so that context must be filled before
        // this runs.
        if (d == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.f.get();
            this.c = (NotificationDataColumnInfo) context.c();
            this.d = new ProxyState<NotificationData>(this);
            d.a(context.a());
            d.a(context.b());
            d.a(context.d());
            d.a(context.e());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$detailId() {
        // Every getter calls d.a().e() first and then reads the column stored in c through the row
        // returned by d.b(). The long and int getters use f, the String getters use k, and the
        // boolean getter uses g.
        d.a().e();
        return (long) d.b().f(c.a);
    }

    @Override
    public void realmSet$detailId(long value) {
        // When d.e() is true the new value is ignored. Otherwise d.a().e() runs and a
        // RealmException is thrown, so detailId can only be set when the row is created.
        if (d.e()) {
            // Primary Key cannot be changed after object was created.
        } else {
            d.a().e();
            throw new RealmException("Primary key field 'detailId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$detailType() {
        d.a().e();
        return (int) d.b().f(c.b);
    }

    @Override
    public void realmSet$detailType(int value) {
        // Each setter has two paths. When d.e() is true, the value is written through
        // row.b().a(..., row.c(), value, true) only if d.c() is also true, and is dropped
        // otherwise. When d.e() is false, d.a().e() runs first and the value goes straight to the
        // row.
        if (d.e()) {
            if (d.c()) {
                Row row = d.b();
                row.b().a(c.b, row.c(), value, true);
            }
        } else {
            d.a().e();
            d.b().a(c.b, value);
        }
    }

    @Override
    public String realmGet$notificationTitle() {
        d.a().e();
        return d.b().k(c.c);
    }

    @Override
    public void realmSet$notificationTitle(String value) {
        if (d.e()) {
            if (d.c()) {
                Row row = d.b();
                // A null title uses the overload that takes no value on the first path, and
                // d.b().c(c.c) on the second path. The body and image setters follow the same
                // pattern.
                if (value == null) {
                    row.b().a(c.c, row.c(), true);
                } else {
                    row.b().a(c.c, row.c(), value, true);
                }
            }
        } else {
            d.a().e();
            if (value == null) {
                d.b().c(c.c);
            } else {
                d.b().a(c.c, value);
            }
        }
    }

    @Override
    public String realmGet$notificationBody() {
        d.a().e();
        return d.b().k(c.d);
    }

    @Override
    public void realmSet$notificationBody(String value) {
        if (d.e()) {
            if (d.c()) {
                Row row = d.b();
                if (value == null) {
                    row.b().a(c.d, row.c(), true);
                } else {
                    row.b().a(c.d, row.c(), value,
                        true);
                }
            }
        } else {
            d.a().e();
            if (value == null) {
                d.b().c(c.d);
            } else {
                d.b().a(c.d, value);
            }
        }
    }

    @Override
    public String realmGet$imageUrl() {
        d.a().e();
        return d.b().k(c.e);
    }

    @Override
    public void realmSet$imageUrl(String value) {
        if (d.e()) {
            if (d.c()) {
                Row row = d.b();
                if (value == null) {
                    row.b().a(c.e, row.c(), true);
                } else {
                    row.b().a(c.e, row.c(), value, true);
                }
            }
        } else {
            d.a().e();
            if (value == null) {
                d.b().c(c.e);
            } else {
                d.b().a(c.e, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        d.a().e();
        return (long) d.b().f(c.f);
    }

    @Override
    public void realmSet$timestamp(long value) {
        if (d.e()) {
            if (d.c()) {
                Row row = d.b();
                row.b().a(c.f, row.c(), value, true);
            }
        } else {
            d.a().e();
            d.b().a(c.f, value);
        }
    }

    @Override
    public boolean realmGet$showing() {
        d.a().e();
        return (boolean) d.b().g(c.g);
    }

    @Override
    public void realmSet$showing(boolean value) {
        if (d.e()) {
            if (d.c()) {
                Row row = d.b();
                row.b().a(c.g, row.c(), value, true);
            }
        } else {
            d.a().e();
            d.b().a(c.g, value);
        }
    }

    private static OsObjectSchemaInfo e() {
        // The three String properties are the only ones whose last flag is false. They are also
        // the only properties whose setters and insert methods have a separate null branch.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NotificationData");
        // detailId is the only property with all three flags set to true.
        builder.a("detailId", RealmFieldType.INTEGER, true, true, true);
        builder.a("detailType", RealmFieldType.INTEGER, false, false, true);
        builder.a("notificationTitle", RealmFieldType.STRING, false, false, false);
        builder.a("notificationBody", RealmFieldType.STRING, false, false, false);
        builder.a("imageUrl", RealmFieldType.STRING, false, false, false);
        builder.a("timestamp", RealmFieldType.INTEGER, false, false, true);
        builder.a("showing", RealmFieldType.BOOLEAN, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo b() {
        return a;
    }

    public static NotificationDataColumnInfo a(OsSchemaInfo schemaInfo) {
        return new NotificationDataColumnInfo(schemaInfo);
    }

    public static String c() {
        // Returns the property's class name with a "class_" prefix. Nothing in this class derives
        // it from the schema.
        return "class_NotificationData";
    }

    // Copies the object into the Realm, or updates the row with the same detailId when update is set.
    public static NotificationData a(Realm realm, NotificationData object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // Only a proxy whose d().a() is non-null counts as managed here. A plain
            // NotificationData skips these checks and is always copied.
            if (proxy.d().a() != null) {
                BaseRealm otherRealm = proxy.d().a();
                // A managed object whose c field differs from this realm's c field is rejected
                // with IllegalArgumentException before the cache is consulted.
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // When the h() values of the two realms match, the object is returned unchanged
                // and no copy is made.
                if (otherRealm.h().equals(realm.h())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        // The cache maps each source object to its copy made earlier in this same operation, so
        // the same source passed twice yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NotificationData) cachedRealmObject;
        }

        NotificationData realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(NotificationData.class);
            long pkColumnIndex = table.e();
            // Looks up the row whose detailId equals the source's key. For example, key 42 found
            // at row 7 leads to an update of row 7, while a result of -1 clears canUpdate, so a
            // new row is created through b.
            long rowIndex = table.b(pkColumnIndex, ((NotificationDataRealmProxyInterface) object).realmGet$detailId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled before the proxy is constructed because a() reads its
                    // column info and ProxyState inputs from this same per-thread context. The
                    // finally block calls f() even if construction throws.
                    objectContext.a(realm, table.f(rowIndex), realm.l().c(NotificationData.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.NotificationDataRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }
        if (canUpdate) {
            // Existing row: all fields except the key are copied onto it.
            return a(realm, realmObject, object, cache);
        } else {
            // No row was found, or update was false: a new row is created, and update is passed
            // through unchanged.
            return b(realm, object, update, cache);
        }
    }

    // Creates a new managed row and copies all fields into it.
    public static NotificationData b(Realm realm, NotificationData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NotificationData) cachedRealmObject;
        } else {
            // The key is supplied when the row is created because realmSet$detailId on a managed
            // proxy cannot change it. For that reason, the field copies below leave out detailId.
            NotificationData realmObject = realm.a(NotificationData.class, ((NotificationDataRealmProxyInterface) newObject).realmGet$detailId(), false, Collections.<String>emptyList());
            // The copy is cached before its fields are filled, so a nested repeat of the same
            // source returns this object.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            NotificationDataRealmProxyInterface realmObjectSource = (NotificationDataRealmProxyInterface) newObject;
            NotificationDataRealmProxyInterface realmObjectCopy = (NotificationDataRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$detailType(realmObjectSource.realmGet$detailType());
            realmObjectCopy.realmSet$notificationTitle(realmObjectSource.realmGet$notificationTitle());
            realmObjectCopy.realmSet$notificationBody(realmObjectSource.realmGet$notificationBody());
            realmObjectCopy.realmSet$imageUrl(realmObjectSource.realmGet$imageUrl());
            realmObjectCopy.realmSet$timestamp(realmObjectSource.realmGet$timestamp());
            realmObjectCopy.realmSet$showing(realmObjectSource.realmGet$showing());
            return realmObject;
        }
    }

    // Writes the object straight into the table; null strings are left unset.
    public static long a(Realm realm, NotificationData object, Map<RealmModel,Long> cache) {
        // An object already managed by a realm with the same h() value is not written again; its
        // existing row value d().b().c() is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).d().a() != null && ((RealmObjectProxy)object).d().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).d().b().c();
        }
        Table table = realm.b(NotificationData.class);
        long tableNativePtr = table.getNativePtr();
        NotificationDataColumnInfo columnInfo = (NotificationDataColumnInfo) realm.l().c(NotificationData.class);
        long pkColumnIndex = table.e();
        long rowIndex = -1L;
        Number primaryKeyValue = ((NotificationDataRealmProxyInterface) object).realmGet$detailId();
        // primaryKeyValue is boxed from a primitive long.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NotificationDataRealmProxyInterface) object).realmGet$detailId());
        }
        if (rowIndex == -1L) {
            // When no row has this key, a new row is created already holding the key, so detailId
            // is never written by a separate setter call.
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((NotificationDataRealmProxyInterface) object).realmGet$detailId());
        } else {
            // When the key already exists, the key is passed to Table.a and no new row is created
            // at this point.
            Table.a(primaryKeyValue);
        }
        // The source is mapped to its row before its fields are written, and the same row number
        // is returned at the end.
        cache.put(object, rowIndex);
        // detailType, timestamp and showing are written on every call, whatever their value. Only
        // the strings are skipped, and only when they are null.
        Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, ((NotificationDataRealmProxyInterface) object).realmGet$detailType(), false);
        String realmGet$notificationTitle = ((NotificationDataRealmProxyInterface) object).realmGet$notificationTitle();
        if (realmGet$notificationTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$notificationTitle, false);
        }
        String realmGet$notificationBody = ((NotificationDataRealmProxyInterface) object).realmGet$notificationBody();
        if (realmGet$notificationBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$notificationBody, false);
        }
        String realmGet$imageUrl = ((NotificationDataRealmProxyInterface) object).realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$imageUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, ((NotificationDataRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, ((NotificationDataRealmProxyInterface) object).realmGet$showing(), false);
        return rowIndex;
    }

    // Writes the object straight into the table, overwriting an existing row; null strings are stored as null.
    public static long b(Realm realm, NotificationData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).d().a() != null && ((RealmObjectProxy)object).d().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).d().b().c();
        }
        Table table = realm.b(NotificationData.class);
        long tableNativePtr = table.getNativePtr();
        NotificationDataColumnInfo columnInfo = (NotificationDataColumnInfo) realm.l().c(NotificationData.class);
        long pkColumnIndex = table.e();
        long rowIndex = -1L;
        Number primaryKeyValue = ((NotificationDataRealmProxyInterface) object).realmGet$detailId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NotificationDataRealmProxyInterface) object).realmGet$detailId());
        }
        // Unlike the insert above, an existing row with the same key is reused directly and no
        // Table.a call is made.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((NotificationDataRealmProxyInterface) object).realmGet$detailId());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, ((NotificationDataRealmProxyInterface) object).realmGet$detailType(), false);
        String realmGet$notificationTitle = ((NotificationDataRealmProxyInterface) object).realmGet$notificationTitle();
        if (realmGet$notificationTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$notificationTitle, false);
        } else {
            // Storing null explicitly clears a value left in the row by an earlier write. The
            // plain insert does not do this, so an old string would survive there.
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }
        String realmGet$notificationBody = ((NotificationDataRealmProxyInterface) object).realmGet$notificationBody();
        if (realmGet$notificationBody != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$notificationBody, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
        }
        String realmGet$imageUrl = ((NotificationDataRealmProxyInterface) object).realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, ((NotificationDataRealmProxyInterface) object).realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, ((NotificationDataRealmProxyInterface) object).realmGet$showing(), false);
        return rowIndex;
    }

    // Builds an unmanaged copy, reusing copies already made at a lower depth.
    public static NotificationData a(NotificationData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, the result is null and nothing is cached.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        NotificationData unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new NotificationData();
            // The depth is stored with the copy so that a later visit can tell whether it reached
            // this object by a shorter path.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (com.valvidex.feed.model.NotificationData) cachedObject.b;
            } else {
                unmanagedObject = (NotificationData) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        NotificationDataRealmProxyInterface unmanagedCopy = (NotificationDataRealmProxyInterface) unmanagedObject;
        NotificationDataRealmProxyInterface realmSource = (NotificationDataRealmProxyInterface) realmObject;
        // Unlike the managed copy paths, the unmanaged copy also receives detailId, because it is
        // a plain NotificationData object rather than a proxy.
        unmanagedCopy.realmSet$detailId(realmSource.realmGet$detailId());
        unmanagedCopy.realmSet$detailType(realmSource.realmGet$detailType());
        unmanagedCopy.realmSet$notificationTitle(realmSource.realmGet$notificationTitle());
        unmanagedCopy.realmSet$notificationBody(realmSource.realmGet$notificationBody());
        unmanagedCopy.realmSet$imageUrl(realmSource.realmGet$imageUrl());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$showing(realmSource.realmGet$showing());

        return unmanagedObject;
    }

    // Copies every field except the primary key onto the existing managed object.
    static NotificationData a(Realm realm, NotificationData realmObject, NotificationData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // detailId is skipped because the target is already managed and its key setter would
        // throw. The source key was already used to find this row.
        NotificationDataRealmProxyInterface realmObjectTarget = (NotificationDataRealmProxyInterface) realmObject;
        NotificationDataRealmProxyInterface realmObjectSource = (NotificationDataRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$detailType(realmObjectSource.realmGet$detailType());
        realmObjectTarget.realmSet$notificationTitle(realmObjectSource.realmGet$notificationTitle());
        realmObjectTarget.realmSet$notificationBody(realmObjectSource.realmGet$notificationBody());
        realmObjectTarget.realmSet$imageUrl(realmObjectSource.realmGet$imageUrl());
        realmObjectTarget.realmSet$timestamp(realmObjectSource.realmGet$timestamp());
        realmObjectTarget.realmSet$showing(realmObjectSource.realmGet$showing());
        return realmObject;
    }

    @Override
    public ProxyState<?> d() {
        return d;
    }

    @Override
    public int hashCode() {
        // Combines the same three values that equals compares, so objects that are equal always
        // hash alike. Field values are not part of the hash.
        String realmName = d.a().h();
        String tableName = d.b().b().k();
        long rowIndex = d.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the row number into the low 32 bits. For example, rowIndex 5
        // gives 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only an object of exactly this proxy class can be equal to this one, so a plain
        // NotificationData with the same fields is never equal to it.
        if (o == null || getClass() != o.getClass()) return false;

        NotificationDataRealmProxy aNotificationData = (NotificationDataRealmProxy)o;

        String path = d.a().h();
        String otherPath = aNotificationData.d.a().h();
        // Null-tolerant comparison: two null values count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = d.b().b().k();
        String otherTableName = aNotificationData.d.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies on the same row are equal even if they are different Java objects.
        if (d.b().c() != aNotificationData.d.b().c()) return false;

        return true;
    }

}
