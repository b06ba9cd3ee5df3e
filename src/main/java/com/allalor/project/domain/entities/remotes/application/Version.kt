package com.allalor.project.domain.entities.remotes.application

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @property [version] the latest application version, dotted ("1.2.155").
 */
data class Version(
    @Expose
    @SerializedName("version")
    val version: String
) : Serializable
