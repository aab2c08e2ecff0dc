/*
 * Level record with ids, a mutable star count and an integer unlock flag, kept from code
 * shrinking.
 */
package com.seldazo.trivia.brains.quiz.database.entity

import androidx.annotation.Keep

@Keep
data class Lv(val id: Int, val lid: Int, val pid: Int, var star: Int, var isUnlock: Int)
