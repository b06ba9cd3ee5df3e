/*
 * Wraps one pulse research record for data-bound views and for passing as Serializable. The
 * constructor values never change. Every other property is a getter that recomputes on each read.
 * The getters map the timestamp to local time and date strings, the mark to an icon and a title,
 * and the research type to a title, icon, background and accent colour. The optional aid status
 * becomes View visibility flags.
 */
package com.allalor.project.presentation.activities.pulsewave.models

import android.view.View

import androidx.databinding.BaseObservable

import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.remotes.pulse.AidStatus
import com.allalor.project.presentation.activities.history.entities.ResearchType

import java.io.Serializable

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

import ru.nlpproject.omnio.R

/**
 * The three time strings handle the offset in one way. toLocalDateTime drops the offset of
 * dateTime, and the wall-clock value left over is read as UTC before it is converted to the device
 * zone. So 10:00+03:00 shows as 13:00 on a device at UTC+3 and as 10:00 at UTC. The result depends
 * on the default zone at the moment of reading.
 */
class PulseUserModel(
        val id: Long,
        val dateTime: OffsetDateTime,
        val mark: Mark,
        val type: ResearchType,
        val waveId: Long,
        val status: AidStatus?,
        val isForced: Boolean
) : BaseObservable(), Serializable {

    /** Время исследования */
    val localTimeString: String
        get() = dateTime
                .toLocalDateTime()
                .atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("HH:mm"))

    /** Дата исследования */
    val localDateString: String
        get() = dateTime
                .toLocalDateTime()
                .atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    /** Дата и время исследования */
    val localDateTimeString: String
        get() = dateTime
                .toLocalDateTime()
                .atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))

    /** Иконка для пометки */
    val icon: Int
        get() = when (mark) {
            // The when has no else branch and covers every Mark value. Adding a Mark constant
            // fails compilation until it gets an icon here and a title in markTitle.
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

    /** Заголовок пометки */
    val markTitle: Int
        get() = when (mark) {
            // NOTHING still maps to a title string. This fits markVisibility always returning
            // VISIBLE, so the mark row is shown even for an unmarked research.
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

    /** Тип исследования */
    val typeTitle: Int
        get() = when (type) {
            // All three ResearchType values are covered. A new one must also be handled in
            // typeIcon, typeBackground and typeColorAccent, or those getters stop compiling.
            ResearchType.LOCAL_DATABASE -> R.string.history_type_local
            ResearchType.REMOTE_DATABASE_SUCCESS -> R.string.history_type_success
            ResearchType.REMOTE_DATABASE_FAIL -> R.string.history_type_failure
        }

    /** Иконка типа исследования */
    val typeIcon: Int
        get() = when (type) {
            ResearchType.LOCAL_DATABASE -> R.drawable.ic_not_send
            // Only the successful remote case reads isForced. A forced record keeps the tea
            // background and accent, but it gets ic_check_error instead of ic_check_tea.
            ResearchType.REMOTE_DATABASE_SUCCESS -> if (isForced) {
                R.drawable.ic_check_error
            } else {
                R.drawable.ic_check_tea
            }
            ResearchType.REMOTE_DATABASE_FAIL -> R.drawable.ic_false
        }

    /** Фон типа исследования */
    val typeBackground: Int
        get() = when (type) {
            // The background and the accent colour follow the same per-type scheme of grey, tea
            // and red.
            ResearchType.LOCAL_DATABASE -> R.drawable.yy_bg_circle_darkengrey
            ResearchType.REMOTE_DATABASE_SUCCESS -> R.drawable.yy_bg_circle_tea
            ResearchType.REMOTE_DATABASE_FAIL -> R.drawable.yy_bg_circle_red
        }

    /** Цвет акцента типа исследования */
    val typeColorAccent: Int
        get() = when (type) {
            ResearchType.LOCAL_DATABASE -> R.color.colorDarkenGrey
            ResearchType.REMOTE_DATABASE_SUCCESS -> R.color.colorTea
            ResearchType.REMOTE_DATABASE_FAIL -> R.color.colorLightRed
        }

    /** Представление Акупунктуры - отображение рекомендации или нет */
    val acupunctureVisibility: Int
        get() = when (status?.isAcupuncture == true) {
            // A null status gives GONE, because the safe call yields null and null == true is
            // false. A flag that is not true also gives GONE. The five getters below follow the
            // same rule for their own flag.
            true -> View.VISIBLE
            else -> View.GONE
        }

    /** Представление Трав - отображение рекомендации или нет */
    val herbalVisibility: Int
        get() = when (status?.isHerbal == true) {
            true -> View.VISIBLE
            else -> View.GONE
        }

    /** Представление Диеты - отображение рекомендации или нет */
    val dietVisibility: Int
        get() = when (status?.isDiet == true) {
            true -> View.VISIBLE
            else -> View.GONE
        }

    /** Представление Лекарств - отображение рекомендации или нет */
    val drugsVisibility: Int
        get() = when (status?.isDrugs == true) {
            true -> View.VISIBLE
            else -> View.GONE
        }

    /** Представление Рисков - отображение рекомендации или нет */
    val riskVisibility: Int
        get() = when (status?.isRisks == true) {
            true -> View.VISIBLE
            else -> View.GONE
        }

    /** Представление Отчета - отображение рекомендации или нет */
    val reportVisibility: Int
        get() = when (status?.isReport == true) {
            true -> View.VISIBLE
            else -> View.GONE
        }

    /** Представление пометки - отображается всегда */
    val markVisibility: Int
        get() = View.VISIBLE


}
