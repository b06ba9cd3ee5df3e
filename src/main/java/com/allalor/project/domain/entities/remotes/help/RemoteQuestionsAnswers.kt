/*
 * Holds the same four nullable help fields under the same JSON keys as QuestionsAnswers, and is
 * likewise Serializable.
 */
package com.allalor.project.domain.entities.remotes.help

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Body alone stays mutable after parsing.
 */
data class RemoteQuestionsAnswers(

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
