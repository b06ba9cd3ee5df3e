/*
 * Holds one research record for the history screen and exposes data-binding getters that turn its
 * fields into view visibilities, drawable, string and color resource ids, and formatted text. Each
 * value is computed on every call from the constructor's read-only properties, so nothing is
 * cached and the class never calls notifyPropertyChanged. The date and time getters share one
 * conversion that reads the stored wall-clock time as UTC and shifts it into the device's default
 * zone. getResearchInfo joins that time with optional profile data.
 */
package com.allalor.project.presentation.activities.history.models

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.remotes.pulse.AidStatus
import com.allalor.project.domain.entities.remotes.pulse.ProfileOverride
import com.allalor.project.presentation.activities.history.entities.ResearchType
import java.io.Serializable
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import ru.nlpproject.omnio.R

/**
 * Serializable lets instances go through Java serialization, which succeeds only if the AidStatus
 * and ProfileOverride values held are serializable too.
 */
class ResearchModel(
    val id: Long,
    val dateTime: OffsetDateTime,
    val mark: Mark,
    val type: ResearchType,
    val waveId: Long,
    val status: AidStatus?,
    val isForced: Boolean,
    val userData: ProfileOverride?
) : BaseObservable(), Serializable {

    // диета/лечение/лекарства/риски/отчет
    @Bindable
    fun getDietVisibility(): Int =
        if (status == null || status.isDiet.not()) View.GONE else View.VISIBLE

    /**
     * Each visibility getter follows one rule: a null status hides the item, otherwise its own
     * flag picks VISIBLE or GONE, never INVISIBLE, so a hidden item takes no space.
     */
    @Bindable
    fun getAcupunctureVisibility(): Int =
        if (status == null || status.isAcupuncture.not()) View.GONE else View.VISIBLE

    @Bindable
    fun getDrugsVisibility(): Int =
        if (status == null || status.isDrugs.not()) View.GONE else View.VISIBLE

    @Bindable
    fun getHerbalVisibility(): Int =
        if (status == null || status.isHerbal.not()) View.GONE else View.VISIBLE

    @Bindable
    fun getRiskVisibility(): Int =
        if (status == null || status.isRisks.not()) View.GONE else View.VISIBLE

    @Bindable
    fun getReportVisibility(): Int =
        if (status == null || status.isReport.not()) View.GONE else View.VISIBLE

    /**
     * toLocalDateTime drops the stored offset, so the wall-clock fields are treated as UTC before
     * moving to the device zone. For example, 22:30 stored with any offset shows as 01:30 the next
     * day on a UTC+3 device, so this date moves forward one day. HistoryAdapter compares items and
     * titles headers with this string.
     */
    @Bindable
    fun getLocalDateString() = dateTime.toLocalDateTime()
        .atOffset(ZoneOffset.UTC)
        .atZoneSameInstant(ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    /**
     * Uses the same conversion, adding hours and minutes in 24-hour form because of HH.
     */
    @Bindable
    fun getLocalDateTimeString() = dateTime.toLocalDateTime()
        .atOffset(ZoneOffset.UTC)
        .atZoneSameInstant(ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))

    /**
     * Uses the same conversion, and getResearchInfo starts its text from this value.
     */
    @Bindable
    fun getLocalTimeString(): String = dateTime.toLocalDateTime()
        .atOffset(ZoneOffset.UTC)
        .atZoneSameInstant(ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern("HH:mm"))

    /**
     * Returns VISIBLE for every mark, Mark.NOTHING included.
     */
    @Bindable
    fun getMarkVisibility() = View.VISIBLE

    @DrawableRes
    @Bindable
    fun getIcon(): Int {
        // The when covers every Mark constant without else, so adding a Mark constant breaks
        // compilation here and in getMarkTitle until an icon and a title are chosen.
        return when (mark) {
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
    }

    @DrawableRes
    @Bindable
    fun getTypeIcon(): Int {
        return when (type) {
            ResearchType.LOCAL_DATABASE -> R.drawable.ic_not_send
            // A successful upload shows a different icon when isForced is set, while the
            // background, title and color ignore isForced.
            ResearchType.REMOTE_DATABASE_SUCCESS -> if (isForced) R.drawable.ic_check_error else R.drawable.ic_check_tea
            ResearchType.REMOTE_DATABASE_FAIL -> R.drawable.ic_false
        }
    }

    @DrawableRes
    @Bindable
    fun getTypeBackground(): Int {
        // Background, title and accent color all branch on the same three types, so a new
        // ResearchType needs a value in each.
        return when (type) {
            ResearchType.LOCAL_DATABASE -> R.drawable.yy_bg_circle_darkengrey
            ResearchType.REMOTE_DATABASE_SUCCESS -> R.drawable.yy_bg_circle_tea
            ResearchType.REMOTE_DATABASE_FAIL -> R.drawable.yy_bg_circle_red
        }
    }

    @StringRes
    @Bindable
    fun getTypeTitle(): Int {
        return when (type) {
            ResearchType.LOCAL_DATABASE -> R.string.history_type_local
            ResearchType.REMOTE_DATABASE_SUCCESS -> R.string.history_type_success
            ResearchType.REMOTE_DATABASE_FAIL -> R.string.history_type_failure
        }
    }

    @Bindable
    fun getTypeColorAccent(): Int {
        // Returns a color resource id rather than a resolved color, so it has to be resolved
        // against resources before use as a color.
        return when (type) {
            ResearchType.LOCAL_DATABASE -> R.color.colorDarkenGrey
            ResearchType.REMOTE_DATABASE_SUCCESS -> R.color.colorTea
            ResearchType.REMOTE_DATABASE_FAIL -> R.color.colorLightRed
        }
    }

    @StringRes
    @Bindable
    fun getMarkTitle(): Int {
        return when (mark) {
            Mark.NOTHING -> R.string.no_mark
            Mark.AFTER_WAKE_UP -> R.string.immediately_after_lifting
            Mark.ONE_HOUR_AFTER_EATING -> R.string.one_hour_after_meal
            Mark.BEFORE_BEDTIME -> R.string.before_bedtime
            Mark.NIGHT_AWAKENING -> R.string.night_awakening
            Mark.HIGH_FATIGUE -> R.string.high_fatigue
            Mark.EMOTIONAL_RISE -> R.string.emotional_rise
            Mark.AT_WORK -> R.string.at_work
            Mark.DURING_PHYSICAL_ACTIVITY -> R.string.during_physical_exercise
            Mark.AFTER_DOING_SPORTS -> R.string.after_doing_sports
        }
    }

    /**
     * Anything but FEMALE, including a null userData or a null gender, gives the male string.
     */
    @StringRes
    @Bindable
    fun getGenderString(): Int =
        if (userData?.gender == Gender.FEMALE) R.string.female_big else R.string.male_big

    // "%s" остаётся плейсхолдером для строки пола
    @Bindable
    fun getResearchInfo(): String {
        // Trace: with time 13:30, an empty fullName, a non-null gender and age 42, the result is
        // "13:30 (%s, 42)". With a null userData it is just "13:30".
        var forcedInfoString = "${getLocalTimeString()}"
        userData?.let {
            // Parentheses are added whenever userData exists, even when all three fields are null,
            // which gives "13:30 ()".
            forcedInfoString += " ("
            forcedInfoString = if (!userData.fullName.isNullOrEmpty())
                forcedInfoString.plus("${userData.fullName}, ")
            else forcedInfoString
            // Only a non-null gender inserts the placeholder, so only then does the string have a
            // slot to fill.
            forcedInfoString = if (userData.gender != null)
                forcedInfoString.plus("%s".plus(", "))
            else forcedInfoString
            // Age is appended without a trailing separator, so when present it closes the list.
            forcedInfoString = if (userData.age != null)
                forcedInfoString.plus("${userData.age}")
            else forcedInfoString
            forcedInfoString = forcedInfoString.plus(")")
        }
        return forcedInfoString
    }
}
