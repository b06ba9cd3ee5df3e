/*
 * Plain serializable device record with ThreeTen OffsetDateTime timestamps, an id string and a
 * Long primaryKey.
 */
package com.allalor.project.domain.entities.remotes.device

import org.threeten.bp.OffsetDateTime
import java.io.Serializable

/**
 * Only manufacturer and model are optional.
 */
data class Device(
        val lastAccessedTime: OffsetDateTime,
        val createdTime: OffsetDateTime,
        val deviceId: String,
        val primaryKey: Long,
        val manufacturer: String? = null,
        val model: String? = null
) : Serializable
