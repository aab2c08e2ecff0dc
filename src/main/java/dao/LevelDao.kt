/*
 * Suspending reads, inserts and updates of Lv rows; updateAll takes any number of rows, including
 * none.
 */
package dao

import com.seldazo.trivia.brains.quiz.database.entity.Lv

/**
 * Suspending methods: LevelDaoImpl returns each value or a suspension marker and resumes the given
 * continuation.
 */
interface LevelDao {
    suspend fun getAll(): List<Lv>

    suspend fun insertAll(levels: List<Lv>)

    suspend fun updateAll(vararg levels: Lv)
}
