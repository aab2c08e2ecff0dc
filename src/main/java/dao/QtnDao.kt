/*
 * Suspending read and list insert of Qtn rows; this interface has no update.
 */
package dao

import com.seldazo.trivia.brains.quiz.database.entity.Qtn

interface QtnDao {
    suspend fun getAll(): List<Qtn>

    suspend fun insertAll(questions: List<Qtn>)
}
