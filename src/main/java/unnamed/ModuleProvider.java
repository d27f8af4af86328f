/*
 * Builds objects for a dependency graph on demand. Each ModuleProvider holds the shared
 * DatabaseComponent and an index, and get() constructs the object for that index, pulling
 * dependencies such as the ZeusDatabase or ProgressStore through the component's other providers.
 * Index 2 does the heavy work. It picks the database file location, moving an existing private
 * database into a shared Documents folder when storage access is granted. It then builds a
 * configuration, loads the generated implementation class by reflection, and wires migrations,
 * type converters, executors and coroutine contexts into it. Any throwable raised along the way
 * leaves get() unwrapped through rethrow.
 */
package unnamed;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.fireflytechnologies.zeusdoku.data.local.ZeusDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ModuleProvider implements InstanceProvider {
    /**
     * Supplies both the context module and the sibling providers that get() calls for
     * dependencies.
     */
    public final DatabaseComponent component;
    /**
     * Selects the branch in get(); any value outside 0 to 6 ends in an AssertionError carrying the
     * index.
     */
    public final int index;

    public ModuleProvider(DatabaseComponent component, int index) {
        this.component = component;
        this.index = index;
    }

    /**
     * Every call constructs a fresh object, including a new database instance for index 2; nothing
     * is cached in this class.
     */
    @Override
    public final Object get() {
        try {
            switch (index) {
                case 0: {
                    return new BoardViewModel(((ProgressStore) component.progressStoreProvider.get()));
                }

                case 1: {
                    return new ProgressStore(component.contextModule.context, ((ZeusDatabase) component.zeusDatabaseProvider.get()));
                }

                case 2: {
                    Context context = component.contextModule.context;
                    // startVersion and endVersion match the single manual migration registered
                    // below (1 to 2) and are also the keys looked up when auto migrations are
                    // merged.
                    Integer endVersion = 2;
                    Integer startVersion = 1;
                    // Starts at the app's private database directory; this stays the answer unless
                    // the external copy below fully succeeds or an external file is adopted.
                    File databasePath = context.getDatabasePath("zeusdoku.db");
                    // Move the database into the shared Documents folder when storage access is granted
                    boolean storageDenied = Build.VERSION.SDK_INT >= 30
                            ? !Environment.isExternalStorageManager()
                            : PermissionUtils.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
                    // With access granted the database is relocated to Documents/AppData/ZeusDoku;
                    // without it the private path is used unchanged.
                    if (!storageDenied) {
                        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                                "AppData/ZeusDoku");
                        // If the folder can neither be found nor created, the private path is
                        // kept.
                        if (directory.exists() || directory.mkdirs()) {
                            File externalFile = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                                    "AppData/ZeusDoku"), "zeusdoku.db");
                            // An entry named zeusdoku.db that exists but is not a regular file,
                            // such as a directory, blocks the move and leaves the private path in
                            // place.
                            if (!externalFile.exists() || externalFile.isFile()) {
                                // An external copy is dropped when it is empty or when a private
                                // database still exists, so existing private data takes precedence
                                // over an older external file.
                                if (externalFile.isFile() && (externalFile.length() == 0L || databasePath.isFile())) {
                                    FileUtils.discard(externalFile);
                                }
                                if (!externalFile.exists() && databasePath.isFile()) {
                                    try {
                                        // The -wal and -shm side files are copied with the main
                                        // file, so changes still held in SQLite's write-ahead log
                                        // travel with it.
                                        FileUtils.copy(databasePath, externalFile);
                                        File walFile = FileUtils.withSuffix(databasePath, "-wal");
                                        File externalWalFile = FileUtils.withSuffix(externalFile, "-wal");
                                        if (walFile.isFile()) {
                                            FileUtils.copy(walFile, externalWalFile);
                                        }
                                        File shmFile = FileUtils.withSuffix(databasePath, "-shm");
                                        File externalShmFile = FileUtils.withSuffix(externalFile, "-shm");
                                        if (shmFile.isFile()) {
                                            FileUtils.copy(shmFile, externalShmFile);
                                        }
                                        // A missing or zero-length copy counts as failure: the
                                        // copy is removed and the private files stay in use.
                                        if (!externalFile.isFile() || externalFile.length() == 0L) {
                                            FileUtils.discard(externalFile);
                                        } else {
                                            // Private files are deleted only after a non-empty
                                            // copy is in place, so the original is never removed
                                            // first.
                                            databasePath.delete();
                                            FileUtils.withSuffix(databasePath, "-wal").delete();
                                            FileUtils.withSuffix(databasePath, "-shm").delete();
                                            databasePath = externalFile;
                                        }
                                    } catch (IOException e) {
                                        // Any I/O error while copying discards the external copy
                                        // and falls back to the private path.
                                        FileUtils.discard(externalFile);
                                    }
                                } else {
                                    // Reached when an external file still holds data and no
                                    // private database exists, or when neither exists; either way
                                    // the external path is used, so a fresh install with access
                                    // creates the database in Documents.
                                    databasePath = externalFile;
                                }
                            }
                        }
                    }
                    // The final choice is published in the static FileUtils.databaseFile before
                    // any of the validation below runs.
                    FileUtils.databaseFile = databasePath;
                    String absolutePath = databasePath.getAbsolutePath();
                    // Rejects a blank path and the special name :memory:, neither of which names a
                    // file to open.
                    if (absolutePath == null || StringUtils.isBlank(absolutePath)) {
                        Failures.failArgument("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                        return null;
                    }
                    if (absolutePath.equals(":memory:")) {
                        Failures.failArgument("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                        return null;
                    }
                    ArrayList callbacks = new ArrayList<>();
                    ArrayList typeConverterList = new ArrayList<>();
                    // The registry receives MIGRATION_1_2; both of its versions go into
                    // migrationVersions for the consistency check below.
                    MigrationRegistry migrationRegistry = new MigrationRegistry(2);
                    Set migrationNotRequiredFrom = new LinkedHashSet<>();
                    Set<Integer> migrationVersions = new LinkedHashSet<>();
                    ArrayList autoMigrationSpecList = new ArrayList<>();
                    TypeDescriptor databaseType = ClassReflection.kotlinClassOf(ZeusDatabase.class);
                    SchemaMigration[] migrations = {DatabaseMigrations.MIGRATION_1_2};
                    migrationVersions.add(startVersion);
                    migrationVersions.add(endVersion);
                    SchemaMigration[] migrationCopy = Arrays.copyOf(migrations, 1);
                    for (SchemaMigration migration : migrationCopy) {
                        migrationRegistry.addMigration(migration);
                    }
                    BackgroundExecutor ioExecutor = BackgroundExecutors.IO;
                    // No migration version may also appear in migrationNotRequiredFrom; a clash is
                    // reported as an inconsistency.
                    for (int version : migrationVersions) {
                        if (migrationNotRequiredFrom.contains(version)) {
                            Failures.failInconsistency(TextJoiner.join("Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: ",
                                    version));
                            return null;
                        }
                    }
                    SqliteHelperFactory helperFactory = new SqliteHelperFactory(9);
                    Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager activityManager = systemService instanceof ActivityManager
                            ? (ActivityManager) systemService : null;
                    // Write-ahead logging is chosen unless the ActivityManager is unavailable or
                    // the device reports low RAM, in which case TRUNCATE journaling is used.
                    DatabaseJournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice()
                            ? DatabaseJournalMode.WRITE_AHEAD_LOGGING : DatabaseJournalMode.TRUNCATE;
                    // absolutePath comes from the location chosen above, so the copy-or-keep
                    // decision determines which file this configuration opens.
                    DatabaseConfig config = new DatabaseConfig(context, absolutePath, helperFactory, migrationRegistry,
                            callbacks, false, journalMode, ioExecutor, ioExecutor, null, true, false,
                            migrationNotRequiredFrom, null, null, null, typeConverterList, autoMigrationSpecList, false,
                            null, null);

                    // Room generates the implementation as <Name>_Impl in the same package
                    Class<?> databaseClass = ClassMapping.javaClassOf(databaseType);
                    Package classPackage = databaseClass.getPackage();
                    String packageName;
                    // A missing package or package name is treated as the default package, an
                    // empty string.
                    if (classPackage == null || (packageName = classPackage.getName()) == null) {
                        packageName = "";
                    }
                    String canonicalName = databaseClass.getCanonicalName();
                    // Worked example: a nested class a.b.Outer.Inner in package a.b has the suffix
                    // Outer.Inner, which becomes Outer_Inner_Impl and is loaded as
                    // a.b.Outer_Inner_Impl; in the default package the whole canonical name gets
                    // _Impl.
                    String implName = (packageName.length() != 0 ? canonicalName.substring(packageName.length() + 1)
                            : canonicalName).replace('.', '_').concat("_Impl");
                    Object instance;
                    try {
                        // Loaded and initialised through the database class's own class loader,
                        // then created through its no-argument constructor.
                        Class<?> implClass = Class.forName(packageName.length() == 0 ? implName : packageName + "." + implName,
                                true, databaseClass.getClassLoader());
                        // NoSuchMethodException and InvocationTargetException are not caught here;
                        // they reach the outer catch and leave get() unchanged through rethrow.
                        instance = implClass.getDeclaredConstructor().newInstance();
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException("Cannot find implementation for " + databaseClass.getCanonicalName()
                                + ". " + implName
                                + " does not exist. Is Room annotation processor correctly configured?", e);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("Cannot access the constructor " + databaseClass.getCanonicalName(), e);
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Failed to create an instance of " + databaseClass.getCanonicalName(), e);
                    }
                    PersistenceDatabase database = (PersistenceDatabase) instance;
                    database.configured = true;
                    OpenDelegate openDelegate;
                    try {
                        // A MissingImplementationError is turned into a null delegate instead of
                        // propagating.
                        openDelegate = database.createOpenDelegate();
                    } catch (MissingImplementationError error) {
                        openDelegate = null;
                    }
                    if (openDelegate == null) {
                        new DatabaseConnectionManager(config, new FallbackOpenDelegate(database),
                                new BoardActionHandler(2, database, CoroutineUtils.class, "compatTransactionCoroutineExecute",
                                        "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                        1, 0, 3));
                        throw null;
                    }
                    database.connectionManager = new DatabaseConnectionManager(config, openDelegate,
                            new BoardActionHandler(2, database, CoroutineUtils.class, "compatTransactionCoroutineExecute",
                                    "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                    1, 0, 4));
                    database.tracker = database.createTracker();

                    // Match required auto migration specs against the configured ones
                    MigrationRegistry configMigrations = config.migrationRegistry;
                    LinkedHashMap autoMigrationSpecMap = new LinkedHashMap<>();
                    // Each required spec type takes the last configured instance of that type,
                    // scanning backwards. Example: configured specs [A1, A2], both of type A, pick
                    // index 1 and leave index 0 unmarked, so the check below then fails with the
                    // unexpected-specs message.
                    Set requiredSpecs = database.requiredAutoMigrationSpecs();
                    List specs = config.autoMigrationSpecs;
                    int specCount = specs.size();
                    boolean[] usedSpecs = new boolean[specCount];
                    for (Object element : requiredSpecs) {
                        TypeDescriptor specType = (TypeDescriptor) element;
                        int found = -1;
                        for (int j = specs.size() - 1; j >= 0; j--) {
                            if (specType.isInstance(specs.get(j))) {
                                usedSpecs[j] = true;
                                found = j;
                                break;
                            }
                        }
                        if (found < 0) {
                            ErrorMessages.throwMissing("A required auto migration spec (", specType.qualifiedName(),
                                    ") is missing in the database configuration.");
                            return null;
                        }
                        autoMigrationSpecMap.put(specType, specs.get(found));
                    }
                    // Every configured spec must have been claimed by some required type; an
                    // unclaimed one is reported.
                    for (int j = specs.size() - 1; j >= 0; j--) {
                        if (j >= specCount || !usedSpecs[j]) {
                            Failures.failArgument("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                            return null;
                        }
                    }
                    for (SchemaMigration migration : (List<SchemaMigration>) database.autoMigrations(autoMigrationSpecMap)) {
                        LinkedHashMap registered = configMigrations.migrations;
                        boolean containsKey;
                        // A missing or null inner map counts as empty, so the lookup yields false
                        // instead of failing; on false the auto migration is added to the
                        // registry.
                        if (registered.containsKey(startVersion)) {
                            Map versionMap = (Map) registered.get(startVersion);
                            if (versionMap == null) {
                                versionMap = EmptyMaps.INSTANCE;
                            }
                            containsKey = versionMap.containsKey(endVersion);
                        } else {
                            containsKey = false;
                        }
                        if (!containsKey) {
                            configMigrations.addMigration(migration);
                        }
                    }

                    // Match required type converters against the configured ones
                    LinkedHashMap requiredConverters = database.requiredTypeConverters();
                    List converters = config.typeConverters;
                    boolean[] usedConverters = new boolean[converters.size()];
                    // Uses the same scheme as the specs. For each owner type, each required
                    // converter type takes the last configured instance of that type, stored in
                    // database.typeConverters under the converter type. A missing one is reported
                    // naming both the converter and its owner.
                    for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
                        TypeDescriptor ownerType = (TypeDescriptor) entry.getKey();
                        for (TypeDescriptor converterType : (List<TypeDescriptor>) entry.getValue()) {
                            int found = -1;
                            for (int j = converters.size() - 1; j >= 0; j--) {
                                if (converterType.isInstance(converters.get(j))) {
                                    usedConverters[j] = true;
                                    found = j;
                                    break;
                                }
                            }
                            if (found >= 0) {
                                database.typeConverters.put(converterType, converters.get(found));
                                continue;
                            }
                            Failures.failMissingConverter("A required type converter (", converterType.qualifiedName(), ") for ",
                                    ownerType.qualifiedName(), " is missing in the database configuration.");
                            return null;
                        }
                    }
                    // Converters that no requirement claimed raise IllegalArgumentException naming
                    // the converter.
                    for (int j = converters.size() - 1; j >= 0; j--) {
                        if (!usedConverters[j]) {
                            Object converter = converters.get(j);
                            throw new IllegalArgumentException("Unexpected type converter " + converter
                                    + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                        }
                    }

                    database.internalQueryExecutor = config.queryExecutor;
                    // Transactions run through SerialTransactionExecutor around the configured
                    // transaction executor, while plain queries use config.queryExecutor directly.
                    database.internalTransactionExecutor = new SerialTransactionExecutor(config.transactionExecutor);
                    // The coroutine scope pairs a dispatcher over the query executor with a new
                    // job; transactionContext extends that scope's context with a dispatcher over
                    // the transaction executor.
                    ExecutionContext scopeContext = (database.coroutineScope = CoroutineUtils.createScope(
                            ContextOps.plus(new ExecutorDispatcher(database.internalQueryExecutor), JobFactory.newJob()))).context;
                    database.transactionContext = scopeContext.plus(new ExecutorDispatcher(database.internalTransactionExecutor));
                    database.allowMainThreadQueries = config.allowMainThreadQueries;

                    DatabaseDriver driver = database.connectionManager.driver;
                    while (driver != null && !(driver instanceof HelperBackedDriver)) {
                        driver = driver instanceof DriverWrapper ? ((DriverWrapper) driver).delegate() : null;
                    }
                    HelperBackedDriver helperDriver = (HelperBackedDriver) driver;
                    DatabaseDriver bundled = database.connectionManager.driver;
                    while (bundled != null && !(bundled instanceof BundledDriver)) {
                        bundled = bundled instanceof DriverWrapper ? ((DriverWrapper) bundled).delegate() : null;
                    }
                    BundledDriver bundledDriver = (BundledDriver) bundled;
                    return (ZeusDatabase) database;
                }

                case 3: {
                    return new ContextualService(component.contextModule.context, ((ServiceBackend) component.serviceBackendProvider.get()));
                }

                case 4: {
                    return new ServiceBackend();
                }

                case 5: {
                    return new BoardEncoder();
                }

                case 6: {
                    return new SoundPlayer(component.contextModule.context);
                }

                default: {
                    throw new AssertionError(index);
                }
            }
        } catch (Throwable thrown) {
            // Catching Throwable also covers checked reflection exceptions; rethrow lets them pass
            // without wrapping or a throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
