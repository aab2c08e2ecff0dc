package com.seldazo.trivia.brains.quiz.database;

import androidx.room.q_2;
import androidx.room.w_2;
import androidx.room.y_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import v1.g_2;
import v1.h_2;

import dao.LevelDao;
import dao.LevelDaoImpl;
import dao.PageDao;
import dao.PageDaoImpl;
import dao.QtnDao;
import dao.QtnDaoImpl;

/**
 * Room database with three tables, Page, Lv and Qtn, at schema version 1 with no migrations.
 */
public final class PlayoffDB_Impl
        extends PlayoffDB
{

    public volatile PageDao pageDao;

    public volatile QtnDao qtnDao;

    public volatile LevelDao lvDao;

    @Override
    public h_2 h(final androidx.room.h_2 configuration)
    {
        final y_2 openHelper = new y_2(configuration,
                new y_2.b_2(1)
                {
                    // Creates all tables and stores the schema identity hash.
                    @Override
                    public void a(final g_2 db)
                    {
                        // The column names, types, NOT NULL flags and primary keys here must match
                        // the expected column maps in g exactly, or validation fails.
                        db.v("CREATE TABLE IF NOT EXISTS `Page` (`id` INTEGER PRIMARY KEY"
                                + " AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL,"
                                + " `isUnlock` INTEGER NOT NULL)");
                        db.v("CREATE TABLE IF NOT EXISTS `Lv` (`id` INTEGER PRIMARY KEY"
                                + " AUTOINCREMENT NOT NULL, `lid` INTEGER NOT NULL,"
                                + " `pid` INTEGER NOT NULL, `star` INTEGER NOT NULL,"
                                + " `isUnlock` INTEGER NOT NULL)");
                        db.v("CREATE TABLE IF NOT EXISTS `Qtn` (`id` INTEGER PRIMARY KEY"
                                + " AUTOINCREMENT NOT NULL, `qid` INTEGER NOT NULL,"
                                + " `lid` INTEGER NOT NULL, `question` TEXT NOT NULL,"
                                + " `ans` TEXT NOT NULL, `option` TEXT NOT NULL)");
                        db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY"
                                + " KEY,identity_hash TEXT)");
                        // Row 42 holds the identity hash, which must stay equal to the first hash
                        // passed to the helper below. A schema change means updating the DDL, the
                        // checks in g and both hashes together.
                        db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42,"
                                + " 'e0ec3b6c470d9568a0f8991aab82cc93')");
                    }

                    // Drops all tables and notifies the registered callbacks.
                    @Override
                    public void b(final g_2 db)
                    {
                        db.v("DROP TABLE IF EXISTS `Page`");
                        db.v("DROP TABLE IF EXISTS `Lv`");
                        db.v("DROP TABLE IF EXISTS `Qtn`");
                        // The callback list may be null when none were registered, so it is
                        // checked before iterating.
                        final List _callbacks = PlayoffDB_Impl.this.h;
                        if (_callbacks != null) {
                            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                                ((w_2.b_2) _callbacks.get(_i)).b(db);
                            }
                        }
                    }

                    // Keeps the opened database and notifies the registered callbacks.
                    @Override
                    public void d(final g_2 db)
                    {
                        // The field is set and w(db) runs before the callbacks, so both are done
                        // by the time any callback runs.
                        PlayoffDB_Impl.this.a = db;
                        PlayoffDB_Impl.this.w(db);
                        final List _callbacks = PlayoffDB_Impl.this.h;
                        if (_callbacks != null) {
                            for (int _i = 0, _size = _callbacks.size(); 
                                 _i < _size; _i++) {
                                ((w_2.b_2) _callbacks.get(_i)).c(db);
                            }
                        }
                    }

                    // Notifies the registered callbacks that the database was created.
                    @Override
                    public void c(final g_2 db)
                    {
                        final List _callbacks = PlayoffDB_Impl.this.h;
                        if (_callbacks != null) {
                            for (int _i = 0, _size = _callbacks.size(); 
                                 _i < _size; _i++) {
                                ((w_2.b_2) _callbacks.get(_i)).a(db);
                            }
                        }
                    }

                    @Override
                    public void e(final g_2 db)
                    {
                    }

                    @Override
                    public void f(final g_2 db)
                    {
                        t1.b_2.b(db);
                    }

                    // Checks that the existing tables match the expected schema.
                    @Override
                    public y_2.c_2 g(
                            final g_2 db)
                    {
                        // Each column is described by name, type, not-null, primary key position,
                        // default and origin. Only id has position 1; every other column has 0.
                        // Map capacity equals the column count, 3 here.
                        final HashMap<String, t1.e_2.a_2> _columnsPage =
                                new HashMap<String, t1.e_2.a_2>(3);
                        _columnsPage.put("id", new t1.e_2.a_2("id", "INTEGER", true, 1,
                                null, 1));
                        _columnsPage.put("pid", new t1.e_2.a_2("pid", "INTEGER", true, 0,
                                null, 1));
                        _columnsPage.put("isUnlock", new t1.e_2.a_2("isUnlock", "INTEGER", true, 0,
                                null, 1));
                        // No foreign keys or indices are declared, so both sets are empty. An
                        // index added to the DDL needs a matching entry here.
                        final HashSet _foreignKeysPage =
                                new HashSet(0);
                        final HashSet _indicesPage =
                                new HashSet(0);
                        final t1.e_2 _infoPage = new t1.e_2("Page",
                                _columnsPage, _foreignKeysPage, _indicesPage);
                        final t1.e_2 _existingPage = t1.e_2.a(db,
                                "Page");
                        // Tables are checked in order and the first mismatch returns at once, so
                        // later tables are not compared. The message shows the expected and the
                        // found layout.
                        if (!_infoPage.equals(_existingPage)) {
                            return new y_2.c_2(false,
                                    "Page(com.seldazo.trivia.brains.quiz.database.entity.Page).\n"
                                            + " Expected:\n" + _infoPage + "\n"
                                            + " Found:\n" + _existingPage);
                        }
                        final HashMap<String, t1.e_2.a_2> _columnsLv =
                                new HashMap<String, t1.e_2.a_2>(5);
                        _columnsLv.put("id", new t1.e_2.a_2("id", "INTEGER", true, 1,
                                null, 1));
                        _columnsLv.put("lid", new t1.e_2.a_2("lid", "INTEGER", true, 0,
                                null, 1));
                        _columnsLv.put("pid", new t1.e_2.a_2("pid", "INTEGER", true, 0,
                                null, 1));
                        _columnsLv.put("star", new t1.e_2.a_2("star", "INTEGER", true, 0,
                                null, 1));
                        _columnsLv.put("isUnlock", new t1.e_2.a_2("isUnlock", "INTEGER", true, 0,
                                null, 1));
                        final HashSet _foreignKeysLv =
                                new HashSet(0);
                        final HashSet _indicesLv =
                                new HashSet(0);
                        final t1.e_2 _infoLv = new t1.e_2("Lv",
                                _columnsLv, _foreignKeysLv, _indicesLv);
                        final t1.e_2 _existingLv = t1.e_2.a(db,
                                "Lv");
                        if (!_infoLv.equals(_existingLv)) {
                            return new y_2.c_2(false,
                                    "Lv(com.seldazo.trivia.brains.quiz.database.entity.Lv).\n"
                                            + " Expected:\n" + _infoLv + "\n"
                                            + " Found:\n" + _existingLv);
                        }
                        final HashMap<String, t1.e_2.a_2> _columnsQtn =
                                new HashMap<String, t1.e_2.a_2>(6);
                        _columnsQtn.put("id", new t1.e_2.a_2("id", "INTEGER", true, 1,
                                null, 1));
                        _columnsQtn.put("qid", new t1.e_2.a_2("qid", "INTEGER", true, 0,
                                null, 1));
                        _columnsQtn.put("lid", new t1.e_2.a_2("lid", "INTEGER", true, 0,
                                null, 1));
                        _columnsQtn.put("question", new t1.e_2.a_2("question", "TEXT", true, 0,
                                null, 1));
                        _columnsQtn.put("ans", new t1.e_2.a_2("ans", "TEXT", true, 0,
                                null, 1));
                        _columnsQtn.put("option", new t1.e_2.a_2("option", "TEXT", true, 0,
                                null, 1));
                        final HashSet _foreignKeysQtn =
                                new HashSet(0);
                        final HashSet _indicesQtn =
                                new HashSet(0);
                        final t1.e_2 _infoQtn = new t1.e_2("Qtn",
                                _columnsQtn, _foreignKeysQtn, _indicesQtn);
                        final t1.e_2 _existingQtn = t1.e_2.a(db,
                                "Qtn");
                        if (!_infoQtn.equals(_existingQtn)) {
                            return new y_2.c_2(false,
                                    "Qtn(com.seldazo.trivia.brains.quiz.database.entity.Qtn).\n"
                                            + " Expected:\n" + _infoQtn + "\n"
                                            + " Found:\n" + _existingQtn);
                        }
                        // Reached only when all three tables match.
                        return new y_2.c_2(true, null);
                    }
                }, "e0ec3b6c470d9568a0f8991aab82cc93",
                "745f93e18c7c827a09429539aa6fe3d7");
        // The factory in the configuration builds the actual helper, with the open helper above
        // supplying the create, drop, open and check steps.
        final h_2.b_2 _sqliteConfig = h_2.b_2
                .a(configuration.a)
                .c(configuration.b)
                .b(openHelper)
                .a();
        final h_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public q_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Every table must be listed here; a new table needs its name added. The shadow-table and
        // view maps are empty because no views are declared.
        return new q_2(this, _shadowTablesMap, _viewTables, "Page", "Lv", "Qtn");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> q() {
        // Each DAO maps to the list returned by its implementation, so a new DAO needs an entry
        // here.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PageDao.class, PageDaoImpl.emptyList());
        _typeConvertersMap.put(LevelDao.class, LevelDaoImpl.emptyList());
        _typeConvertersMap.put(QtnDao.class, QtnDaoImpl.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set p() {
        // No auto-migration specs exist, so an empty set is returned.
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List j(
            final Map autoMigrationSpecsMap) {
        // No auto-migrations, since the schema is still at version 1.
        final List _autoMigrations = new ArrayList();
        return _autoMigrations;
    }

    /**
     * The volatile field makes a completed instance visible to the unlocked read. The second check
     * under the lock ensures only one LevelDaoImpl is created.
     */
    @Override
    public LevelDao getLvDao() {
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
        // Same lazy, locked creation as getLvDao.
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
        // Same lazy, locked creation as getLvDao.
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
