/*
 * Checks the Room database and the repository on top of it: the schema a new file gets, how Room
 * treats a file it did not create, that DAO round trips keep every column, and how QuizRepository
 * answers, caches and writes back. The repository loads asynchronously, so tests that depend on a
 * load wait on a condition or a log line rather than a fixed delay.
 */
package com.seldazo.trivia.brains.quiz

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.seldazo.trivia.brains.quiz.common.GameSettings
import com.seldazo.trivia.brains.quiz.common.QuizRepository
import com.seldazo.trivia.brains.quiz.database.PlayoffDB
import com.seldazo.trivia.brains.quiz.database.entity.Lv
import com.seldazo.trivia.brains.quiz.database.entity.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun newDatabaseHasTheTablesAndIdentityAndOpensAgain() {
        val db = PlayoffDB.getInstance().openHelper.writableDatabase
        db.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c ->
            val names = generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
            assertTrue(names.containsAll(listOf("Page", "Lv", "Qtn", "room_master_table")))
        }
        // The stored identity hash must equal this fixed value, so a change to an entity or column
        // fails here first.
        db.query("SELECT identity_hash FROM room_master_table WHERE id = 42").use { c ->
            assertTrue(c.moveToFirst())
            assertEquals("e0ec3b6c470d9568a0f8991aab82cc93", c.getString(0))
        }
        // A second database object on the same file must open against the schema the first one
        // created.
        val again = Room.databaseBuilder(context, PlayoffDB::class.java, "Playoff.db").build()
        assertTrue(again.openHelper.writableDatabase.isOpen)
        again.close()
    }

    @Test
    fun aFileWithoutRoomIsValidatedTableByTable() {
        fun open(name: String, qtnColumns: String): PlayoffDB {
            // The databases directory may not exist yet in a fresh run, hence mkdirs; use closes
            // the raw handle before Room opens the file.
            SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name).apply { parentFile!!.mkdirs() }, null).use {
                it.execSQL("CREATE TABLE `Page` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL, `isUnlock` INTEGER NOT NULL)")
                it.execSQL("CREATE TABLE `Lv` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `star` INTEGER NOT NULL, `isUnlock` INTEGER NOT NULL)")
                it.execSQL("CREATE TABLE `Qtn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `qid` INTEGER NOT NULL, `lid` INTEGER NOT NULL, $qtnColumns)")
                // The file gets a version but no room_master_table, so Room has no identity hash
                // to compare and checks each table against its entity.
                it.version = 1
            }
            val db = Room.databaseBuilder(context, PlayoffDB::class.java, name).build()
            // Room opens lazily; asking for the writable database forces the open and its checks.
            db.openHelper.writableDatabase
            return db
        }
        open("Good.db", "`question` TEXT NOT NULL, `ans` TEXT NOT NULL, `option` TEXT NOT NULL").close()
        try {
            // Same tables, but Qtn lacks the option column; Room must refuse it with an
            // IllegalStateException naming the Qtn entity.
            open("Bad.db", "`question` TEXT NOT NULL, `ans` TEXT NOT NULL")
            fail("a Qtn table without options was taken")
        } catch (e: IllegalStateException) {
            assertTrue(e.message, e.message!!.contains("Qtn(com.seldazo.trivia.brains.quiz.database.entity.Qtn)"))
        }
    }

    @Test
    fun daosKeepEveryField() = runBlocking(Dispatchers.IO) {
        seed()
        val db = PlayoffDB.getInstance()
        assertEquals(PAGES, db.pageDao.getAll())
        assertEquals(LEVELS, db.lvDao.getAll())
        assertEquals(QUESTIONS, db.qtnDao.getAll())
        // Page fields are id, pid and isUnlock, in the order of the CREATE TABLE above; this
        // unlocks page 2, giving 1, 1, 0.
        db.pageDao.updateAll(Page(2, 2, 1))
        // Lv fields are id, lid, pid, star and isUnlock: level 2 gets 1 star and is unlocked, and
        // level 48 gets 3.
        db.lvDao.updateAll(Lv(2, 2, 1, 1, 1), Lv(48, 48, 2, 3, 1))
        assertEquals(listOf(1, 1, 0), db.pageDao.getAll().map { it.isUnlock })
        assertEquals(listOf(Lv(2, 2, 1, 1, 1), Lv(48, 48, 2, 3, 1)), db.lvDao.getAll().filter { it.id == 2 || it.id == 48 })
    }

    @Test
    fun repositoryAnswersFromTheDatabase() {
        val repository = QuizRepository.instance
        seedAndLoad(repository)
        assertEquals(LEVELS[2], repository.findLevel(47))
        // The seeded levels are 1, 2, 47 and 48, so 3 has no row.
        assertNull(repository.findLevel(3))
        assertEquals(listOf(LEVELS[3]), repository.getLevelsByPage(2))
        assertTrue(repository.isPageUnlocked(1))
        assertFalse(repository.isPageUnlocked(2))
        assertFalse(repository.isPageUnlocked(4))
        assertEquals(QUESTIONS.take(3), repository.getQuestionsByLevel(1))
        // level 2's three stars don't count while it is locked
        assertEquals(2, repository.getTotalStars())
        assertEquals(47, repository.normalizeIndex(47))
        // Level 48, page 2's only level, is shown as its first.
        assertEquals(1, repository.normalizeIndex(48))
    }

    @Test
    fun repositoryKeepsItsCacheWhenATableIsEmpty() {
        val repository = QuizRepository.instance
        seedAndLoad(repository)
        // Reseeding with no questions makes the next load find an empty Qtn table.
        seed(questions = emptyList())
        ShadowLog.clear()
        repository.loadAll()
        waitUntil { ShadowLog.getLogsForTag("QtnData").isNotEmpty() }
        // There is exactly one log line, and the questions loaded earlier are still served.
        assertEquals("Failed to load original qtn data", ShadowLog.getLogsForTag("QtnData").single().msg)
        assertEquals(QUESTIONS.take(3), repository.getQuestionsByLevel(1))
    }

    @Test
    fun unlockingAndSavingReachTheStoredRows() {
        val repository = QuizRepository.instance
        seedAndLoad(repository)
        repository.unlockLevel(repository.findLevel(2))
        repository.saveLevel(repository.findLevel(1)!!.also { it.star = 3 })
        repository.unlockPage(2)
        // Level 1 now has 3 stars, and level 2, now unlocked, adds its seeded 3.
        assertEquals(3 + 3, repository.getTotalStars())
        assertTrue(repository.isPageUnlocked(2))

        // A fresh repository sees only what was written; the loop reloads until the asynchronous
        // writes have landed.
        val reloaded = QuizRepository()
        waitUntil {
            reloaded.loadAll()
            Thread.sleep(50)
            reloaded.findLevel(1)?.star == 3 && reloaded.findLevel(2)?.isUnlock == 1 && reloaded.isPageUnlocked(2)
        }
        assertFalse(reloaded.isPageUnlocked(3))
    }

    @Test
    fun healthStopsAtZeroAndSoundChoicesPersist() {
        assertEquals(5, GameSettings.getHealth())
        // Six uses from 5 stop at 0 rather than going negative.
        repeat(6) { GameSettings.consumeHealth() }
        assertEquals(0, GameSettings.getHealth())
        GameSettings.addHealth()
        assertEquals(1, GameSettings.getHealth())

        GameSettings.setVoiceOn(false)
        GameSettings.setBgmOn(true)
        // Each default is the opposite of the value set, so the read fails unless the choice was
        // written under that key.
        assertFalse(GameSettings.getPrefs().getBoolean("voice", true))
        assertTrue(GameSettings.getPrefs().getBoolean("bgm", false))
    }
}
