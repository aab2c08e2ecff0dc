/*
 * Builds the SQLite database behind the quiz through Room, with three tables: Page, Lv and Qtn.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the tables on first open and
 * checks existing tables against the expected column layouts. On open, the delegate keeps the
 * database and starts change tracking before the registered callbacks run. clearAllTables empties
 * the same three tables in one transaction, and createInvalidationTracker watches them. The three
 * DAO getters each build one shared instance on first use.
 */
package com.seldazo.trivia.brains.quiz.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.LevelDao;
import dao.LevelDaoImpl;
import dao.PageDao;
import dao.PageDaoImpl;
import dao.QtnDao;
import dao.QtnDaoImpl;

public final class PlayoffDB_Impl
        extends PlayoffDB
{

    /**
     * Shared by all callers of getPageDao; volatile so the getter's lock-free first read sees
     * either null or a fully built instance.
     */
    public volatile PageDao pageDao;

    /**
     * Filled once by getQtnDao, using the same lazy, volatile pattern as pageDao.
     */
    public volatile QtnDao qtnDao;

    /**
     * Filled once by getLvDao, using the same lazy, volatile pattern as pageDao.
     */
    public volatile LevelDao lvDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration)
    {
        // The delegate's argument 1 is the schema version. The first string after the delegate is
        // the identity hash that createAllTables also writes. The second is a legacy hash that
        // Room also accepts when it compares the stored hash on open.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(1)
                {
                    // Creates all tables and stores the schema identity hash.
                    @Override
                    public void createAllTables(final SupportSQLiteDatabase db)
                    {
                        // The column names, types, NOT NULL flags and primary keys here must match
                        // the expected column maps in onValidateSchema exactly, or validation fails.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `Page` (`id` INTEGER PRIMARY KEY"
                                + " AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL,"
                                + " `isUnlock` INTEGER NOT NULL)");
                        // Lv refers to Page and Qtn only through plain integer pid and lid
                        // columns, with no FOREIGN KEY clause, so deleting a Page row leaves its
                        // Lv rows in place.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `Lv` (`id` INTEGER PRIMARY KEY"
                                + " AUTOINCREMENT NOT NULL, `lid` INTEGER NOT NULL,"
                                + " `pid` INTEGER NOT NULL, `star` INTEGER NOT NULL,"
                                + " `isUnlock` INTEGER NOT NULL)");
                        // question, ans and option are all NOT NULL TEXT, so inserting a row with
                        // null in any of them fails with a constraint error.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `Qtn` (`id` INTEGER PRIMARY KEY"
                                + " AUTOINCREMENT NOT NULL, `qid` INTEGER NOT NULL,"
                                + " `lid` INTEGER NOT NULL, `question` TEXT NOT NULL,"
                                + " `ans` TEXT NOT NULL, `option` TEXT NOT NULL)");
                        // room_master_table is made here alongside the data tables, so a new
                        // database already holds the row that later opens read back.
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY"
                                + " KEY,identity_hash TEXT)");
                        // Row 42 holds the identity hash, which must stay equal to the first hash
                        // passed to the helper below. A schema change means updating the DDL, the
                        // checks in onValidateSchema and both hashes together.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42,"
                                + " 'e0ec3b6c470d9568a0f8991aab82cc93')");
                    }

                    // Drops all tables and notifies the registered callbacks.
                    @Override
                    public void dropAllTables(final SupportSQLiteDatabase db)
                    {
                        // Only the three data tables are dropped. room_master_table stays, and
                        // INSERT OR REPLACE overwrites its row when createAllTables runs again.
                        db.execSQL("DROP TABLE IF EXISTS `Page`");
                        db.execSQL("DROP TABLE IF EXISTS `Lv`");
                        db.execSQL("DROP TABLE IF EXISTS `Qtn`");
                        // mCallbacks comes from the outer database; when it is null, no callback
                        // was registered and the loop is skipped.
                        final List _callbacks = PlayoffDB_Impl.this.mCallbacks;
                        if (_callbacks != null) {
                            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                                ((RoomDatabase.Callback) _callbacks.get(_i)).onDestructiveMigration(db);
                            }
                        }
                    }

                    // Keeps the opened database and notifies the registered callbacks.
                    @Override
                    public void onOpen(final SupportSQLiteDatabase db)
                    {
                        // Stored first, so the tracker setup on the next line and every callback's
                        // onOpen see the open database.
                        PlayoffDB_Impl.this.mDatabase = db;
                        // Starts change tracking for the three tables named in
                        // createInvalidationTracker; callbacks run only after it.
                        PlayoffDB_Impl.this.internalInitInvalidationTracker(db);
                        final List _callbacks = PlayoffDB_Impl.this.mCallbacks;
                        if (_callbacks != null) {
                            for (int _i = 0, _size = _callbacks.size(); 
                                 _i < _size; _i++) {
                                ((RoomDatabase.Callback) _callbacks.get(_i)).onOpen(db);
                            }
                        }
                    }

                    // Notifies the registered callbacks that the database was created.
                    @Override
                    public void onCreate(final SupportSQLiteDatabase db)
                    {
                        final List _callbacks = PlayoffDB_Impl.this.mCallbacks;
                        if (_callbacks != null) {
                            for (int _i = 0, _size = _callbacks.size(); 
                                 _i < _size; _i++) {
                                ((RoomDatabase.Callback) _callbacks.get(_i)).onCreate(db);
                            }
                        }
                    }

                    // Nothing needs to run before a migration.
                    @Override
                    public void onPreMigrate(final SupportSQLiteDatabase db)
                    {
                    }

                    @Override
                    public void onPostMigrate(final SupportSQLiteDatabase db)
                    {
                        // Removes any leftover FTS sync triggers once a migration has finished.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    // Checks that the existing tables match the expected schema.
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(
                            final SupportSQLiteDatabase db)
                    {
                        // For each table, the expected TableInfo is built and compared with
                        // TableInfo.read on the live database, in the order Page, Lv, Qtn.
                        final HashMap<String, TableInfo.Column> _columnsPage =
                                new HashMap<String, TableInfo.Column>(3);
                        // Column arguments: name, SQL type, NOT NULL, primary key position (1 for
                        // id, 0 for the rest), default value (none), and a flag marking the column
                        // as declared on an entity.
                        _columnsPage.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, 1));
                        _columnsPage.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0,
                                null, 1));
                        _columnsPage.put("isUnlock", new TableInfo.Column("isUnlock", "INTEGER", true, 0,
                                null, 1));
                        // No foreign keys or indices are expected, which matches the CREATE TABLE
                        // statements above.
                        final HashSet _foreignKeysPage =
                                new HashSet(0);
                        final HashSet _indicesPage =
                                new HashSet(0);
                        final TableInfo _infoPage = new TableInfo("Page",
                                _columnsPage, _foreignKeysPage, _indicesPage);
                        final TableInfo _existingPage = TableInfo.read(db,
                                "Page");
                        // The first mismatch returns at once, so later tables are not checked. For
                        // example, a Page table missing isUnlock fails here, and the message
                        // prints both layouts. RoomOpenHelper then refuses to open the database.
                        if (!_infoPage.equals(_existingPage)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "Page(com.seldazo.trivia.brains.quiz.database.entity.Page).\n"
                                            + " Expected:\n" + _infoPage + "\n"
                                            + " Found:\n" + _existingPage);
                        }
                        final HashMap<String, TableInfo.Column> _columnsLv =
                                new HashMap<String, TableInfo.Column>(5);
                        _columnsLv.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, 1));
                        _columnsLv.put("lid", new TableInfo.Column("lid", "INTEGER", true, 0,
                                null, 1));
                        _columnsLv.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0,
                                null, 1));
                        _columnsLv.put("star", new TableInfo.Column("star", "INTEGER", true, 0,
                                null, 1));
                        _columnsLv.put("isUnlock", new TableInfo.Column("isUnlock", "INTEGER", true, 0,
                                null, 1));
                        final HashSet _foreignKeysLv =
                                new HashSet(0);
                        final HashSet _indicesLv =
                                new HashSet(0);
                        final TableInfo _infoLv = new TableInfo("Lv",
                                _columnsLv, _foreignKeysLv, _indicesLv);
                        final TableInfo _existingLv = TableInfo.read(db,
                                "Lv");
                        if (!_infoLv.equals(_existingLv)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "Lv(com.seldazo.trivia.brains.quiz.database.entity.Lv).\n"
                                            + " Expected:\n" + _infoLv + "\n"
                                            + " Found:\n" + _existingLv);
                        }
                        final HashMap<String, TableInfo.Column> _columnsQtn =
                                new HashMap<String, TableInfo.Column>(6);
                        _columnsQtn.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, 1));
                        _columnsQtn.put("qid", new TableInfo.Column("qid", "INTEGER", true, 0,
                                null, 1));
                        _columnsQtn.put("lid", new TableInfo.Column("lid", "INTEGER", true, 0,
                                null, 1));
                        _columnsQtn.put("question", new TableInfo.Column("question", "TEXT", true, 0,
                                null, 1));
                        _columnsQtn.put("ans", new TableInfo.Column("ans", "TEXT", true, 0,
                                null, 1));
                        _columnsQtn.put("option", new TableInfo.Column("option", "TEXT", true, 0,
                                null, 1));
                        final HashSet _foreignKeysQtn =
                                new HashSet(0);
                        final HashSet _indicesQtn =
                                new HashSet(0);
                        final TableInfo _infoQtn = new TableInfo("Qtn",
                                _columnsQtn, _foreignKeysQtn, _indicesQtn);
                        final TableInfo _existingQtn = TableInfo.read(db,
                                "Qtn");
                        if (!_infoQtn.equals(_existingQtn)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "Qtn(com.seldazo.trivia.brains.quiz.database.entity.Qtn).\n"
                                            + " Expected:\n" + _infoQtn + "\n"
                                            + " Found:\n" + _existingQtn);
                        }
                        // Reached only when all three tables match their expected layout.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "e0ec3b6c470d9568a0f8991aab82cc93",
                "745f93e18c7c827a09429539aa6fe3d7");
        // The configured name becomes the database file name, and a null name gives an in-memory
        // database. Passing openHelper as the callback routes SQLite's create, upgrade and open
        // events to the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        // The factory from the Room configuration picks the concrete SQLite helper; RoomOpenHelper
        // only serves as its callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed when the database was
        // built.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together or not at all; if any execSQL throws before
            // setTransactionSuccessful, endTransaction in finally rolls back.
            super.beginTransaction();
            // DELETE keeps the AUTOINCREMENT counters, so ids keep rising. For example, after rows
            // with ids 1 to 10 are cleared, the next Page row gets id 11.
            _db.execSQL("DELETE FROM `Page`");
            _db.execSQL("DELETE FROM `Lv`");
            _db.execSQL("DELETE FROM `Qtn`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty and the tracker watches
        // just Page, Lv and Qtn.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Page", "Lv", "Qtn");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converter classes that its implementation reports it
        // needs.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PageDao.class, PageDaoImpl.getDependencies());
        _typeConvertersMap.put(LevelDao.class, LevelDaoImpl.getDependencies());
        _typeConvertersMap.put(QtnDao.class, QtnDaoImpl.getDependencies());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed.
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations exist, so schema changes beyond version 1 need migrations supplied
        // elsewhere or a destructive reset.
        final List _autoMigrations = new ArrayList();
        return _autoMigrations;
    }

    @Override
    public LevelDao getLvDao() {
        // Double-checked locking: the unlocked read handles the common case. The second null check
        // inside the lock makes sure two threads racing here still create only one LevelDaoImpl.
        if (lvDao != null) {
            return lvDao;
        } else {
            synchronized(this) {
                if(lvDao == null) {
                    lvDao = new LevelDaoImpl(this);
                }
                return lvDao;
            }
        }
    }

    @Override
    public QtnDao getQtnDao() {
        // Same double-checked locking as getLvDao, creating at most one QtnDaoImpl.
        if (qtnDao != null) {
            return qtnDao;
        } else {
            synchronized(this) {
                if(qtnDao == null) {
                    qtnDao = new QtnDaoImpl(this);
                }
                return qtnDao;
            }
        }
    }

    @Override
    public PageDao getPageDao() {
        // Same double-checked locking as getLvDao, creating at most one PageDaoImpl.
        if (pageDao != null) {
            return pageDao;
        } else {
            synchronized(this) {
                if(pageDao == null) {
                    pageDao = new PageDaoImpl(this);
                }
                return pageDao;
            }
        }
    }
}
