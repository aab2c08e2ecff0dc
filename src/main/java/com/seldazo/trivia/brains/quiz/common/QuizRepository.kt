/*
 * Holds the quiz's questions, levels and pages in memory, answers lookups from those lists, and
 * writes changes to PlayoffDB on IO coroutines. loadAll fills the lists from the database. If any
 * table is empty, it instead decrypts the bundled asset, builds three pages of levels and
 * questions from it and inserts them. The lists start empty, so lookups made before that coroutine
 * finishes find nothing. Unlocks and level saves change the in-memory objects at once, while the
 * database writes run without being awaited.
 */
package com.seldazo.trivia.brains.quiz.common

import android.util.Log
import com.google.gson.Gson
import com.seldazo.trivia.brains.quiz.database.PlayoffDB
import com.seldazo.trivia.brains.quiz.database.entity.Lv
import com.seldazo.trivia.brains.quiz.database.entity.Page
import com.seldazo.trivia.brains.quiz.database.entity.Qtn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import utils.AppConfig
import utils.CryptoUtils
import java.util.Locale
import java.util.Random

class QuizRepository {
    /**
     * These three references are swapped for new lists rather than filled in place, so a reader
     * sees either the old list or the complete new one.
     */
    @Volatile private var questions: MutableList<Qtn> = mutableListOf()
    @Volatile private var levels: MutableList<Lv> = mutableListOf()
    @Volatile private var pages: MutableList<Page> = mutableListOf()

    companion object {
        private val INSTANCE by lazy { QuizRepository() }
        val instance: QuizRepository
            get() = INSTANCE
    }

    /**
     * Changes the caller's object itself and then persists it through saveLevel.
     */
    fun unlockLevel(level: Lv?) {
        if (level != null) {
            level.isUnlock = 1
            saveLevel(level)
        }
    }

    /**
     * Takes the character at the matching position of each part and parses it as a digit, giving
     * six values. buildKeyPrefix uses the first five of them as indexes into its own array.
     */
    private fun buildIndexList(): MutableList<Int> {
        val list = ArrayList<Int>()
        val parts = arrayOf("cf24", "0912", "3425", "007", "839", "52")
        val indexes = intArrayOf(2, 3, 2, 1, 1, 0)

        for (i in 0 until 6) {
            val t = parts[i]
            val ch = t[indexes[i]]
            list.add(ch.toString().toInt())
        }

        return list
    }

    fun unlockPage(page: Int) {
        // An unknown page id does nothing, and only the first matching page is changed.
        val p = pages.find {it.pid == page }
        if (p != null) {
            p.isUnlock = 1
            CoroutineScope(Dispatchers.IO).launch {
                PlayoffDB.getInstance().pageDao.updateAll(p)
            }
        }
    }

    fun saveLevel(level: Lv?) {
        if (level == null) return

        // A level that is not in memory is still written to the database, but the list stays
        // unchanged.
        val idx = levels.indexOfFirst { it.lid == level.lid }
        if (idx != -1) {
            levels[idx] = level
        }

        CoroutineScope(Dispatchers.IO).launch {
            PlayoffDB.getInstance().lvDao.updateAll(level)
        }
    }

    /**
     * Builds a two-digit count, the version without dots, and the sum of 0 until that count. For
     * example, 12 gives "12" + ver + "66".
     */
    private fun buildSalt(): String {
        val version = AppConfig.getVersionName()
        val ver = version.replace(".", "")
        val random = Random()
        val sumOfN = random.nextInt(97)
        val check = (0 until sumOfN).sum()
        val index = String.format(Locale.US, "%02d", sumOfN)
        return index + ver + check
    }

    /**
     * The first three indexes read from the first string and the last two from the second, giving
     * five characters.
     */
    private fun buildKeyPart(): String {
        val indexes = intArrayOf(32, 8, 18, 38, 5)
        val sb = StringBuilder()
        for (i in indexes.indices) {
            val index = indexes[i]
            val t = if (i < 3) "lfi5480d0a04o3k[sd2]^a+wop+&46552d*@3"[index]
                    else "alsl2k34d5f4(59sdj324?5334&sd231fs32d*485d9083"[index]
            sb.append(t)
        }
        return sb.toString()
    }

    fun getIndexOrder(): IntArray {
        return intArrayOf(1, 2, 4, 5, 0)
    }

    fun findLevel(lid: Int): Lv? {
        return levels.find {it.lid == lid }
    }

    fun getLevelsByPage(page: Int): List<Lv> {
        return levels.filter { it.pid == page }
    }

    /**
     * Only the first page with this id decides the result, and an unknown id counts as locked.
     */
    fun isPageUnlocked(page: Int): Boolean {
        val p = pages.filter { it.pid == page }
        return p.isNotEmpty() && p.first().isUnlock == 1
    }

    /**
     * Folds a number into 1..47, for example 48 → 1, 94 → 47 and 47 → 47. 47 is the number of
     * levels importQuestions puts on each page (141 / 3).
     */
    fun normalizeIndex(i: Int): Int {
        val idx = i % 47
        return if (idx == 0) 47 else idx
    }

    /**
     * Returns a new list, so callers can change it without touching the repository's data.
     */
    fun getQuestionsByLevel(level: Int): MutableList<Qtn> {
        return questions.filter { it.lid == level }.toMutableList()
    }

    /**
     * Returns immediately, and all loading happens on the IO dispatcher.
     */
    fun loadAll() {
        CoroutineScope(Dispatchers.IO).launch {
            val quests = PlayoffDB.getInstance().qtnDao.getAll().toMutableList()
            val levels = PlayoffDB.getInstance().lvDao.getAll().toMutableList()
            val pages = PlayoffDB.getInstance().pageDao.getAll().toMutableList()

            // The stored data is reused only when all three tables have rows; otherwise the asset
            // is imported again.
            if (quests.isNotEmpty() && levels.isNotEmpty() && pages.isNotEmpty()) {
                this@QuizRepository.questions = quests
                this@QuizRepository.levels = levels
                this@QuizRepository.pages = pages
                return@launch
            }

            val json = readOriginalJson()
            // On failure the lists keep their previous, initially empty, contents.
            if (json == null) {
                Log.e("QtnData", "Failed to load original qtn data")
                return@launch
            }

            importQuestions(json)
        }
    }

    // Reads the bundled question asset and decrypts its payload
    private fun readOriginalJson(): JSONObject? {
        val envelope = UiUtils.loadJsonAsset("data/qd.json")
        if (envelope == null) return null

        val raw = envelope.optString("qd")
        // substring(2, 5) skips the random two-digit prefix. With a version such as "1.2.3", the
        // salt "05" + "123" + "10" yields "123", so the random parts drop out whenever the dotless
        // version has at least three characters.
        val keyPart1 = (buildKeyPrefix() + buildSalt().substring(2, 5))
        val keyPart2 = String.format(buildKeyPrefix() + buildKeyPart())
        // The prefix is five characters long, so the key is the prefix plus the first three
        // characters of buildKeyPart.
        val key = keyPart2.substring(0, 8)
        val plainJson = CryptoUtils.decrypt(key, raw, keyPart1)

        // A decrypted payload that is not valid JSON gives null, and loadAll then logs and stops.
        return try {
            JSONObject(plainJson)
        } catch (e: Exception) {
            Log.e("QtnData", "Failed to parse original qtn data", e)
            null
        }
    }


    // Picks 423 random questions: 3 per level, 141 per page
    private suspend fun importQuestions(json: JSONObject) {
        val questionArray = json.optJSONArray("questions") ?: return
        val assetQuestions = Gson().fromJson(questionArray.toString(), Array<Qtn>::class.java)

        // The shuffle is random, so each fresh import picks and orders different questions.
        val shuffled = assetQuestions.toMutableList().apply { shuffle() }
        // subList needs the asset to hold at least 423 questions.
        val selected = shuffled.subList(0, 423)

        var page = 0
        var level = 0
        // Filled here on the IO thread and handed to the UI only when complete.
        val pages = mutableListOf<Page>()
        val levels = mutableListOf<Lv>()
        val questions = mutableListOf<Qtn>()

        for ((idx, q) in selected.withIndex()) {
            // Trace: idx 0 opens page 1 and level 1, both unlocked; idx 3 opens level 2, locked;
            // idx 141 opens page 2 with level 48; idx 420 opens level 141, the last one.
            if (idx % 141 == 0) {
                page++
                val unlock = if (idx == 0) 1 else 0
                pages.add(Page(page, page, unlock))
            }

            if (idx % 3 == 0) {
                level++
                val unlock = if (idx == 0) 1 else 0
                levels.add(Lv(level, level, page, 0, unlock))
            }

            // Question ids are renumbered 1..423 in selection order, and each question keeps the
            // current level number.
            val mapped = Qtn(idx + 1, idx + 1, level, q.question, q.ans, q.option)
            questions.add(mapped)
        }
        // The memory lists are set before the inserts, so lookups work while the database writes
        // are still running.
        this.pages = pages
        this.levels = levels
        this.questions = questions

        PlayoffDB.getInstance().pageDao.insertAll(pages)
        PlayoffDB.getInstance().lvDao.insertAll(levels)
        PlayoffDB.getInstance().qtnDao.insertAll(questions)
    }

    fun getTotalStars(): Int {
        // Stars are counted only for unlocked levels.
        val unlocked = levels.filter { it.isUnlock==1 }
        return unlocked.sumOf { it.star }
    }

    /**
     * For each of the five positions, this picks a drizzle string by the index buildIndexList
     * gives and a character by getIndexOrder. buildIndexList is rebuilt on every pass.
     */
    private fun buildKeyPrefix(): String {
        val drizzle = arrayOf("sb96t042", "f20", "c63n810js", "952a1", "cola056")
        val map = getIndexOrder()
        val sb = StringBuilder()

        for (i in map.indices) {
            val indexes = buildIndexList()[i]
            val t = drizzle[indexes]
            val ch = t[map[i]]
            sb.append(ch)
        }

        return sb.toString()
    }
}
