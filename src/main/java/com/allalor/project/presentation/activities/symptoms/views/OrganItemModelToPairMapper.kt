/*
 * Turns each organ model into one pager tab entry: the tab title's string resource id paired with
 * a new recommendations fragment that carries the model. The resource id also serves as the key
 * the activity's onTabSelected matches when choosing a metrics event.
 */
package com.allalor.project.presentation.activities.symptoms.views

import android.os.Bundle
import com.allalor.project.domain.entities.enums.Organ
import com.allalor.project.presentation.OrganItemModel
import com.allalor.project.presentation.ui.fragments.SymptomsRecommendationsFragment
import ru.nlpproject.omnio.R

internal class OrganItemModelToPairMapper(private val activity: SymptomsActivity) : (OrganItemModel) -> Pair<Int, SymptomsRecommendationsFragment> {

    override fun invoke(it: OrganItemModel): Pair<Int, SymptomsRecommendationsFragment> {
        return Pair(
            when (it.organ) {
                Organ.HEART -> R.string.heart
                Organ.SMALL_INTESTINE -> R.string.small_intestine
                Organ.LIVER -> R.string.liver
                Organ.GALLBLADDER -> R.string.gallbladder
                // Both enum values map to the same title, so their tabs carry the same label and
                // the same metrics key.
                Organ.KIDNEY, Organ.LEFT_KIDNEY -> R.string.kidney
                Organ.BLADDER -> R.string.bladder
                Organ.LUNGS -> R.string.lungs
                Organ.COLON -> R.string.colon
                Organ.STOMACH -> R.string.stomach
                Organ.PANCREAS_SPLEEN -> R.string.pancreas_spleen
                // Titles follow this mapping as written, not the enum names.
                Organ.RIGHT_KIDNEY -> R.string.triple_burner
                Organ.CAPILLARY -> R.string.pericard
                else -> throw IllegalArgumentException("Not yet implemented")
            },
            SymptomsRecommendationsFragment().apply {
                // The model travels in the fragment's arguments Bundle, which the framework keeps
                // when it recreates the fragment.
                arguments = Bundle().apply {
                    // putSerializable only accepts the model because OrganItemModel is
                    // Serializable; it is stored under the key "ORGAN_ITEM_MODEL".
                    putSerializable("ORGAN_ITEM_MODEL", it)
                }
            }
        )
    }
}
