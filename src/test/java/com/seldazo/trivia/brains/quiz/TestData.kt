/*
 * Gives the tests one fixed data set and the steps that put the app into a known state. seed
 * replaces the database rows, seedAndLoad then has the repository reload them, and seedAndStartAds
 * also starts the ads. Waiting runs the main looper between checks, so work posted there can
 * finish.
 */
package com.seldazo.trivia.brains.quiz

import android.app.Activity
import android.os.Looper
import com.seldazo.trivia.brains.quiz.common.AdManager
import com.seldazo.trivia.brains.quiz.common.QuizRepository
import com.seldazo.trivia.brains.quiz.database.PlayoffDB
import com.seldazo.trivia.brains.quiz.database.entity.Lv
import com.seldazo.trivia.brains.quiz.database.entity.Page
import com.seldazo.trivia.brains.quiz.database.entity.Qtn
import gd.AdSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Page 1 open with levels 1 (2 stars), 2 and 47; page 2 locked with level 48; page 3 locked. */
val PAGES = listOf(Page(1, 1, 1), Page(2, 2, 0), Page(3, 3, 0))
/**
 * seedAndLoad compares page 1's levels with the first three rows, so they must stay page 1's
 * levels, in order.
 */
val LEVELS = listOf(Lv(1, 1, 1, 2, 1), Lv(2, 2, 1, 3, 0), Lv(47, 47, 1, 0, 1), Lv(48, 48, 2, 0, 0))

/** Three questions for level 1 and one for level 47, each answered by "B". */
val QUESTIONS = listOf(question(1, 1), question(2, 1), question(3, 1), question(4, 47))

/**
 * For qid 2 the option texts run from "Answer A2" to "Answer D2".
 */
fun question(qid: Int, lid: Int) = Qtn(qid, qid, lid, "Question $qid", "B",
    listOf("A", "B", "C", "D").map { Qtn.Opt(it, "Answer $it$qid") })

/** Puts the given rows into the app's database in place of what it held. */
fun seed(pages: List<Page> = PAGES, levels: List<Lv> = LEVELS, questions: List<Qtn> = QUESTIONS) =
    runBlocking(Dispatchers.IO) {
        val db = PlayoffDB.getInstance()
        db.clearAllTables()
        db.pageDao.insertAll(pages)
        db.lvDao.insertAll(levels)
        db.qtnDao.insertAll(questions)
    }

/** Seeds the database, then has the app's repository load it. */
fun seedAndLoad(repository: QuizRepository = QuizRepository.instance) {
    seed()
    // The load puts new level objects in place of any cached ones, so a stale cache doesn't pass.
    val cached = repository.findLevel(1)
    repository.loadAll()
    // Page 1 having three levels and level 47 having one question show that these rows were read.
    waitUntil { repository.findLevel(1) !== cached && repository.getLevelsByPage(1) == LEVELS.take(3) && repository.getQuestionsByLevel(47).size == 1 }
}

/** Seeds and loads the data, and starts the ad SDK as the splash does, with interstitials on. */
fun seedAndStartAds() {
    seedAndLoad()
    AdSdk.initialize(Activity(), "test", true, null)
    AdManager.setEnabled(true)
}

/** Runs the main looper until the condition holds, for 8 seconds at most. */
fun waitUntil(condition: () -> Boolean) {
    // Once 8000 ms pass, the next failed check fails the test with "timed out" instead of looping
    // forever.
    val end = System.currentTimeMillis() + 8000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
        // The sleep gives background work time to run, and idling then runs what was posted to the
        // main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
