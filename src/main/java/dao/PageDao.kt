package dao

import com.seldazo.trivia.brains.quiz.database.entity.Page

interface PageDao {
    suspend fun getAll(): List<Page>

    suspend fun insertAll(employees: List<Page>)

    suspend fun updateAll(vararg employees: Page)
}
