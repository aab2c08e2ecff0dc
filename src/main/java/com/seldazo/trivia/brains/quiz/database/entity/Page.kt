/*
 * Page record with ids and a mutable integer unlock flag, kept from code shrinking.
 */
package com.seldazo.trivia.brains.quiz.database.entity

import androidx.annotation.Keep

@Keep
data class Page(val id: Int, val pid: Int, var isUnlock: Int)
