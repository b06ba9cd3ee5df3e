package com.allalor.project.core.metrics.entities.recommendations

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Рекомендации гомеопатии
 */
enum class HomeopathyEvent(value: String) : BaseEvent {
    /** Нажатие назад **/
    BACK("homeopathic_back"),
    /** Рекомендации сформированы **/
    YES("homeopathic_yes"),
    /** Ошибки при формировании **/
    NO("homeopathic_no");

    /**
     * Strings use the homeopathic_ prefix, matching RecommendationsEvent.HOMEOPATHY's
     * recommendations_homeopathic.
     */
    override val value: String = value
}
