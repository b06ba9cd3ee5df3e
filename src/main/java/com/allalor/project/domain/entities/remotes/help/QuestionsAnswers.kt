/*
 * Serializable Gson model of one help entry with header, body, answer and locale, all nullable.
 */
package com.allalor.project.domain.entities.remotes.help

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only body is var, so it can be rewritten after parsing.
 */
data class QuestionsAnswers(
    @Expose
    @SerializedName("header")
    val header: String? = null,

    @Expose
    @SerializedName("body")
    var body: String? = null,

    @Expose
    @SerializedName("answer")
    val answer: String? = null,

    @Expose
    @SerializedName("locale")
    val locale: String? = null
) : Serializable
