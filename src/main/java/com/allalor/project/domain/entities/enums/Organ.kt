package com.allalor.project.domain.entities.enums

import com.google.gson.annotations.JsonAdapter
import com.allalor.project.domain.adapters.ValuedEnumAdapter

/**
 * Organ of a result; value is the organ's name in the server's results and in the organ name
 * arrays of the graph and text keys. BODY and SPIRIT are the two yin-yang categories.
 */
@JsonAdapter(ValuedEnumAdapter::class)
enum class Organ(override val value: String) : ValuedEnum<String> {
    HEART("heart"),
    SMALL_INTESTINE("small_intestine"),
    LIVER("liver"),
    GALLBLADDER("gallbladder"),
    LEFT_KIDNEY("left_kidney"),
    BLADDER("bladder"),
    LUNGS("lungs"),
    COLON("colon"),
    STOMACH("stomach"),
    PANCREAS_SPLEEN("pancreas_spleen"),
    CAPILLARY("capillary"),
    RIGHT_KIDNEY("right_kidney"),
    KIDNEY("kidney"),
    BODY("body"),
    SPIRIT("spirit")
}
