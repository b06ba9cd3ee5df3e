/*
 * Orders organ items for the symptoms tabs, first by a state rank from HIGH_POOR (0) to LOW_EXCESS
 * (5), then by a fixed organ rank to break ties. Any state or organ without a rank, NORMAL
 * included, makes compare throw IllegalArgumentException, so items must be filtered before
 * sorting.
 */
package com.allalor.project.presentation.activities.symptoms.views

import com.allalor.project.domain.entities.enums.Organ
import com.allalor.project.domain.entities.enums.OrganState
import com.allalor.project.domain.entities.remotes.pulse.OrganItem

class OrganItemComparator : Comparator<OrganItem> {

    override fun compare(o1: OrganItem, o2: OrganItem): Int {
        // Example: two MEDIUM_POOR items tie at rank 2, so LIVER (2) comes before LUNGS (6); a
        // HIGH_EXCESS item (1) precedes both whatever its organ.
        return resolveOrganState(o1).compareTo(resolveOrganState(o2)).let {
            if (it == 0) {
                resolveOrgan(o1).compareTo(resolveOrgan(o2))
            } else it
        }
    }

    fun resolveOrgan(it: OrganItem): Int {
        return when (it.organ) {
            Organ.HEART -> 0
            Organ.SMALL_INTESTINE -> 1
            Organ.LIVER -> 2
            Organ.GALLBLADDER -> 3
            Organ.LEFT_KIDNEY -> 4
            Organ.BLADDER -> 5
            Organ.LUNGS -> 6
            Organ.COLON -> 7
            Organ.STOMACH -> 8
            Organ.PANCREAS_SPLEEN -> 9
            Organ.CAPILLARY -> 10
            Organ.RIGHT_KIDNEY -> 11
            Organ.KIDNEY -> 12
            else -> throw IllegalArgumentException("Not yet implemented")
        }
    }

    fun resolveOrganState(it: OrganItem): Int {
        return when (it.state) {
            OrganState.HIGH_POOR -> 0
            OrganState.HIGH_EXCESS -> 1
            OrganState.MEDIUM_POOR -> 2
            OrganState.MEDIUM_EXCESS -> 3
            OrganState.LOW_POOR -> 4
            OrganState.LOW_EXCESS -> 5
            else -> throw IllegalArgumentException("Not yet implemented")
        }
    }
}
