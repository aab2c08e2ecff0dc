/*
 * Suspending reads, list inserts and vararg updates of Page rows.
 */
package dao

import com.seldazo.trivia.brains.quiz.database.entity.Page

interface PageDao {
    suspend fun getAll(): List<Page>

    suspend fun insertAll(pages: List<Page>)

    suspend fun updateAll(vararg pages: Page)
}
