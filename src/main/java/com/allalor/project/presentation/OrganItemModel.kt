/*
 * Supplies the icon and title resource ids for one organ, and carries that organ's state and
 * symptom recommendations alongside them. Both ids are recomputed on every read from two lookup
 * tables, and isManyOrgans chooses between them: a twelve-organ table and a six-organ table. The
 * tables cover different organs: KIDNEY appears only in the six-organ table, and LEFT_KIDNEY and
 * RIGHT_KIDNEY appear only in the twelve-organ one. The same Organ can therefore resolve in one
 * mode and throw IllegalArgumentException in the other.
 */
package com.allalor.project.presentation

import androidx.databinding.BaseObservable
import com.allalor.project.domain.entities.enums.Organ
import com.allalor.project.domain.entities.enums.OrganState
import com.allalor.project.domain.entities.remotes.pulse.SymptomRecommendation
import java.io.Serializable
import ru.nlpproject.omnio.R

/**
 * The data class equals and hashCode use all four constructor values, so two models differ if only
 * isManyOrgans differs.
 */
data class OrganItemModel(val organ: Organ,
                          val state: OrganState,
                          val symptomsRecommendations: List<SymptomRecommendation>,
                          val isManyOrgans: Boolean) : BaseObservable(), Serializable {
    /**
     * Drawable id picked by organ. For example, LUNGS gives yy_ic_new_body_lungs when isManyOrgans
     * is true and yy_ic_body_lungs_circle when false. Any organ missing from the chosen table
     * throws IllegalArgumentException when the getter is read, not when the model is built.
     */
    val icon: Int
        get() = if (isManyOrgans) {
            when (organ) {
                Organ.HEART -> R.drawable.yy_ic_new_body_heart
                Organ.SMALL_INTESTINE -> R.drawable.yy_ic_new_body_small_intestine
                Organ.LIVER -> R.drawable.yy_ic_new_body_liver
                Organ.GALLBLADDER -> R.drawable.yy_ic_new_body_gallblader
                Organ.LEFT_KIDNEY -> R.drawable.ic_kidneys
                Organ.BLADDER -> R.drawable.yy_ic_new_body_bladder
                Organ.LUNGS -> R.drawable.yy_ic_new_body_lungs
                Organ.COLON -> R.drawable.yy_ic_new_body_colon
                Organ.STOMACH -> R.drawable.yy_ic_new_body_stomach
                Organ.PANCREAS_SPLEEN -> R.drawable.yy_ic_new_body_pancreas_spleen
                Organ.CAPILLARY -> R.drawable.yy_ic_new_body_capillary
                Organ.RIGHT_KIDNEY -> R.drawable.ic_triple_burner
                else -> throw IllegalArgumentException("Not yet implemented")
            }
        } else {
            // Six-organ table. SMALL_INTESTINE, LEFT_KIDNEY and other organs outside these six
            // reach the else branch and throw.
            when(organ) {
                Organ.HEART -> R.drawable.yy_ic_body_heart_circle
                Organ.LIVER -> R.drawable.yy_ic_body_liver_circle
                Organ.LUNGS -> R.drawable.yy_ic_body_lungs_circle
                Organ.STOMACH -> R.drawable.yy_ic_body_stomach_circle
                Organ.CAPILLARY -> R.drawable.yy_ic_body_capillary_circle
                Organ.KIDNEY -> R.drawable.yy_ic_body_kidney_circle
                else -> throw IllegalArgumentException("Not yet implemented")
            }
        }

    /**
     * String id chosen the same way as icon, from tables that list the same organs, so an organ
     * that resolves here also resolves for icon in the same mode.
     */
    val title: Int
        get() = if (isManyOrgans) {
            when (organ) {
                Organ.HEART -> R.string.many_organ_heart_title
                Organ.SMALL_INTESTINE -> R.string.many_organ_small_intestine_title
                Organ.LIVER -> R.string.many_organ_liver_title
                Organ.GALLBLADDER -> R.string.many_organ_gallbladder_title
                Organ.LEFT_KIDNEY -> R.string.kidney_function
                Organ.BLADDER -> R.string.many_organ_bladder_title
                Organ.LUNGS -> R.string.many_organ_lungs_title
                Organ.COLON -> R.string.many_organ_colon_title
                Organ.STOMACH -> R.string.many_organ_stomach_title
                Organ.PANCREAS_SPLEEN -> R.string.many_organ_pancreas_spleen_title
                Organ.CAPILLARY -> R.string.pericard
                Organ.RIGHT_KIDNEY -> R.string.triple_burner
                else -> throw IllegalArgumentException("Not yet implemented")
            }
        } else {

            when(organ) {
                Organ.HEART -> R.string.heart_title
                Organ.LIVER -> R.string.liver_title
                Organ.LUNGS -> R.string.lungs_title
                Organ.STOMACH -> R.string.stomach_title
                Organ.CAPILLARY -> R.string.capillary_title
                Organ.KIDNEY -> R.string.kidney_title
                else -> throw IllegalArgumentException("Not yet implemented")
            }
        }
}
