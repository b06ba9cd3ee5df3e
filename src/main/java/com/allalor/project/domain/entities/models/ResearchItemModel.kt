package com.allalor.project.domain.entities.models

import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.enums.ValuedEnum
import com.allalor.project.domain.entities.remotes.pulse.AidStatus
import com.allalor.project.domain.entities.remotes.pulse.ProfileOverride

import org.threeten.bp.OffsetDateTime

/**
 * Базовый шаблон итемов для всех списков исследований.
 *
 * @property [id] описывает уникальный идентификатор локального исследования.
 * @property [waveId] описывает уникальный идентификатор удаленного исследования.
 * @property [userData] описывает переопределение данных профиля для удаленного исследования.
 * @property [mark] описывает оценку исследования.
 * @property [aidStatus] описывает ошибку измерений, указанную пользователем.
 * @property [isForced] описывает, что пользователь в любом случае желает использовать локальные данные профиля.
 * @property [dateTime] описывает время измерений.
 * @property [type] описывает тип (место) исследования.
 *
 */
interface ResearchItemModel {

    val id: Long

    val waveId: Long

    val userData: ProfileOverride?

    val mark: Mark

    val aidStatus: AidStatus?

    val isForced: Boolean

    val dateTime: OffsetDateTime

    /**
     * type is nullable, so an item may have no place set, and callers must handle null.
     */
    val type: Type?

    /**
     * Enumeration мест исследований.
     *
     * @property[LOCAL_DATABASE] описывает исследование, хранящееся только в локальной базе данных.
     * @property[REMOTE_DATABASE_SUCCESS] описывает исследование, хранящееся в удаленной базе данных, с которым не возникло ошибок при работе с Pulse API.
     * @property[REMOTE_DATABASE_FAIL] описывает исследование, хранящееся в удаленной базе данных, с которым возникли ошибок при работе с Pulse API.
     *
     */
    enum class Type(override val value: Int) : ValuedEnum<Int> {

        // Codes start at 1, so value is ordinal plus one. No ValuedEnumAdapter is attached here,
        // unlike the top-level enums, so Gson's default handling would use the constant names, not
        // these numbers.
        LOCAL_DATABASE(1),

        REMOTE_DATABASE_SUCCESS(2),

        REMOTE_DATABASE_FAIL(3)

    }

}
