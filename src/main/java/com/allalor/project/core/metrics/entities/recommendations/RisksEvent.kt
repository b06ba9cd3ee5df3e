package com.allalor.project.core.metrics.entities.recommendations

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Risk forecast screen: back, symptom list, start of calculation, and two purchase entries, BUY
 * and PLAN.
 */
enum class RisksEvent(value: String) : BaseEvent {
    /** Назад **/
    BACK("risks_back"),
    /** Список симптомов **/
    SYMPTOMS("risks_symptoms"),
    /** Старт расчёта рисков **/
    START("risks_start_analize"),
    /** Покупка рисков **/
    BUY("risks_buy_risks"),
    /** Рекомендации (покупка) персонального плана рисков **/
    PLAN("risks_rates");

    override val value: String = value
}
