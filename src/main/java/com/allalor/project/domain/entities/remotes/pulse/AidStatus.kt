/*
 * Serializable Gson model of boolean flags, one per aid feature, read from JSON keys whose names
 * differ from the properties.
 */
package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * For example, "smart_recos" sets isDiet and "precritical_analysis" sets isRisks.
 */
data class AidStatus(
    @Expose
    @SerializedName("smart_recos")
    val isDiet: Boolean,
    @Expose
    @SerializedName("precritical_analysis")
    val isRisks: Boolean,
    @Expose
    @SerializedName("drugs_recos")
    val isDrugs: Boolean,
    @Expose
    @SerializedName("acupuncture_recos")
    val isAcupuncture: Boolean,
    @Expose
    @SerializedName("report_raw")
    val isReport: Boolean,
    @Expose
    @SerializedName("herb_recos")
    val isHerbal: Boolean,
) : Serializable
