/*
 * Maps an organ state plus a premium flag to the colour and text resources that a bound point view
 * displays. It is Serializable so it can travel in a Bundle, and it extends BaseObservable for
 * data binding.
 */
package com.allalor.project.presentation.fragments.pointinfo.models

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import com.allalor.project.domain.entities.enums.OrganState
import java.io.Serializable
import ru.nlpproject.omnio.R

data class PointModel(val state: OrganState, val isPremium: Boolean
) : BaseObservable(),Serializable {

    /**
     * NORMAL is checked first, so it is always green; any other state with a negative value is
     * purple, and the rest are light red.
     */
    @get:ColorRes
    val color: Int
        get() {
            return when {
                state == OrganState.NORMAL -> R.color.colorGreen
                state.value < 0 -> R.color.colorPurple
                else -> R.color.colorLightRed
            }
        }

    /**
     * Premium users see separate middle and high wording for the LOW and MEDIUM deficiency and
     * excess states. Non-premium users get one generic deficiency or excess label, mapped only for
     * NORMAL, LOW_POOR and LOW_EXCESS.
     */
    @get:StringRes
    val title: Int
        get() {
            return when {
                isPremium -> {
                    when (state) {
                        OrganState.NORMAL -> R.string.result_state_normal
                        OrganState.LOW_POOR -> R.string.result_state_deficiency_middle
                        OrganState.MEDIUM_POOR -> R.string.result_state_deficiency_high
                        OrganState.LOW_EXCESS -> R.string.result_state_excess_middle
                        OrganState.MEDIUM_EXCESS -> R.string.result_state_excess_high
                        else -> TODO()
                    }
                }
                else -> {
                    when (state) {
                        OrganState.NORMAL -> R.string.result_state_normal
                        OrganState.LOW_POOR -> R.string.result_state_deficiency
                        OrganState.LOW_EXCESS -> R.string.result_state_excess
                        else -> TODO()
                    }
                }
            }
        }
}
