/*
 * Lists the metric event strings for the symptoms screen: the back, recommendations and risks
 * actions, then one entry per organ. Several strings do not match their constant names; for
 * example, COLON sends symptoms_Largeintestine and CAPILLARY sends symptoms_Pericardium. Anything
 * that matches incoming strings must therefore compare against value, not the enum name.
 */
package com.allalor.project.core.metrics.entities.symptoms

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SymptomsEvent(override val value: String) : BaseEvent {
    BACK("symptoms_back"),
    RECOMMENDATIONS("symptoms_recommendations"),
    RISKS("symptoms_risks"),
    KIDNEY("symptoms_Kidneys"),
    BLADDER("symptoms_Bladder"),
    LIVER("symptoms_Liver"),
    GALLBLADDER("symptoms_Gallbladder"),
    LUNGS("symptoms_Lungs"),
    COLON("symptoms_Largeintestine"),
    HEART("symptoms_Heart"),
    SMALL_INTESTINE("symptoms_Smallintestine"),
    STOMACH("symptoms_Stomach"),
    PANCREAS_SPLEEN("symptoms_Pancreas"),
    RIGHT_KIDNEY("symptoms_Rightkidney"),
    LEFT_KIDNEY("symptoms_Leftkidney"),
    CAPILLARY("symptoms_Pericardium"),
}
