/*
 * Holds one calculation result parsed from JSON: the device, a result id and wave id, organ
 * entries, a timestamp, a description, a success state and several optional recommendation lists.
 * Gson maps each key named in @SerializedName onto its property, and Serializable lets the object
 * be written out together with its nested values.
 */
package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.PulseValidated
import com.allalor.project.domain.entities.remotes.description.Description
import com.allalor.project.domain.entities.remotes.device.DeviceDetails
import java.io.Serializable
import org.threeten.bp.OffsetDateTime

data class CalcResult(@Expose @SerializedName("device_info") val deviceDetails: DeviceDetails,
                      @Expose @SerializedName("id") val resultId: Long,
                      @Expose @SerializedName("wave_id") val waveId: Long,
                      @Expose @SerializedName("organs") val organs: List<OrganItem>?,
                      @Expose @SerializedName("time") val dateTime: OffsetDateTime,
                      @Expose @SerializedName("description") val description: Description,
                      @Expose @SerializedName("reco_time") val lastRecommendationsTime: OffsetDateTime?,
                      @Expose @SerializedName("success") val success: PulseValidated,
                      @Expose @SerializedName("SmartRecos") val recommendations: List<SymptomRecommendation>?,
                      @Expose @SerializedName("precritical") val risk: Precritical?,
                      @Expose @SerializedName("drugs_recos") val chineseDrugs: List<Drug>?,
                      @Expose @SerializedName("acupuncture_recos") val acupunctures: List<Acupuncture>?,
                      @Expose @SerializedName("herb_recos") val herbs: List<Herb>?,
                      @Expose @SerializedName("ReportRawId") val reportId: String?,
                      @Expose @SerializedName("aid_status") val aidStatus: AidStatus?,
                      @Expose @SerializedName("force") val isForced: Boolean?,
                      @Expose @SerializedName("profile_override") val userData: ProfileOverride?) : Serializable
