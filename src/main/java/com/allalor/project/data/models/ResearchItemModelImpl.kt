/*
 * Prepares one research session for display: an icon chosen by the user's mark, and a date and a
 * time in the device zone. Both strings take only the clock part of dateTime, treat it as UTC,
 * then shift it to the device zone. Any offset stored in dateTime is therefore ignored. The
 * optional fields default to null or false, so callers may leave them out.
 */
package com.allalor.project.data.models

import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable

import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.remotes.pulse.AidStatus
import com.allalor.project.domain.entities.remotes.pulse.ProfileOverride

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

import ru.nlpproject.omnio.R

data class ResearchItemModelImpl(
    override val id: Long,
    override val dateTime: OffsetDateTime, // дата и время проведения исследования
    override val mark: Mark, // отметка от пользователя
    override val type: ResearchItemModel.Type, // тип проведения исследования
    override val waveId: Long, // идентификатор вейва
    override val aidStatus: AidStatus? = null, // вид статуса от помощи
    override val isForced: Boolean = false,
    override val userData: ProfileOverride? = null, // данные пользователя
) : BaseObservable(), ResearchItemModel {

    /**
     * The when has no else branch, so each Mark value must have an icon here.
     */
    val icon: Int
        @DrawableRes
        get() = when (mark) {
            Mark.NOTHING -> R.drawable.yy_ic_arrow_right_circle
            Mark.AFTER_WAKE_UP -> R.drawable.yy_ic_sunrise
            Mark.ONE_HOUR_AFTER_EATING -> R.drawable.yy_ic_pizza
            Mark.BEFORE_BEDTIME -> R.drawable.yy_ic_sunset
            Mark.NIGHT_AWAKENING -> R.drawable.yy_ic_crescent
            Mark.HIGH_FATIGUE -> R.drawable.yy_ic_arrow_down
            Mark.EMOTIONAL_RISE -> R.drawable.yy_ic_heart_32
            Mark.AT_WORK -> R.drawable.yy_ic_notebook
            Mark.DURING_PHYSICAL_ACTIVITY -> R.drawable.yy_ic_cargo
            Mark.AFTER_DOING_SPORTS -> R.drawable.yy_ic_lightning
        }

    /**
     * The same conversion as [localTimeString], as the day: 23:30 UTC shows as the next day on a
     * UTC+2 device.
     */
    override val localDateString: String
        get() = dateTime
            .toLocalDateTime()
            .atOffset(ZoneOffset.UTC)
            .atZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    /**
     * For example, 21:15 with any stored offset is read as 21:15 UTC. On a UTC+3 device it shows
     * as 00:15, and localDateString then gives the following day.
     */
    val localTimeString: String
        get() = dateTime
            .toLocalDateTime()
            .atOffset(ZoneOffset.UTC)
            .atZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("HH:mm"))
}
