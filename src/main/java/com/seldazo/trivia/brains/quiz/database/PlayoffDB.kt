/*
 * Room database exposing page, question and level DAOs through one shared instance. The instance
 * is built on the first getInstance call from the application context, stored in the file
 * Playoff.db, and reused after that; Kotlin's default lazy is synchronized, so concurrent first
 * calls still build one database.
 */
package com.seldazo.trivia.brains.quiz.database

import androidx.room.Room
import androidx.room.RoomDatabase
import com.seldazo.trivia.brains.quiz.common.PlayoffApplication
import dao.LevelDao
import dao.PageDao
import dao.QtnDao

abstract class PlayoffDB : RoomDatabase() {


    abstract val pageDao: PageDao

    abstract val qtnDao: QtnDao
    abstract val lvDao: LevelDao

    companion object {

        private val lazyInstance: Lazy<PlayoffDB> = lazy {
            createDatabase()
        }

        fun getInstance(): PlayoffDB = lazyInstance.value

        private fun createDatabase(): PlayoffDB {
            return Room.databaseBuilder(
                PlayoffApplication.getContext(),
                PlayoffDB::class.java,
                "Playoff.db"
            ).addCallback(object : RoomDatabase.Callback() {}).build()
        }
    }
}
