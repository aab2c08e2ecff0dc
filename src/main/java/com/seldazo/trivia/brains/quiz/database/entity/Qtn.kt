/*
 * Question record holding its answer and a list of options, plus a converter that turns the option
 * list into JSON text and back with Gson. Both directions print the stack trace and return null
 * instead of throwing when Gson fails.
 */
package com.seldazo.trivia.brains.quiz.database.entity

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
data class Qtn(
    val id: Int = 0,
    val qid: Int = 0, val lid: Int = 0, val question: String, val ans: String,
    val option: List<Opt>
) {

    @Keep
    data class Opt(var option: String, var ans: String)


    class Converter {
        //list = = = > String
        fun toJson(list: List<Opt>?): String? =
            try {
                Gson().toJson(list)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        //String = = = > list
        fun fromJson(json: String?): List<Opt>? =
            try {

                // A parameterized type carries the element class at runtime, so Gson builds Opt
                // objects rather than generic maps.
                val type =
                    TypeToken.getParameterized(MutableList::class.java, Opt::class.java).type
                Gson().fromJson<List<Opt>>(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

    }
}
