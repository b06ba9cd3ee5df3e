package com.allalor.project.presentation.activities.recommendations.models

import androidx.databinding.BaseObservable

import com.allalor.project.presentation.activities.recommendations.entities.DietType

/**
 * Read-only holder of one diet recommendation for binding: its type picks the icon, the
 * description holds one "label: text" line per rule.
 */
class DietModel(val type: DietType, val title: String, val description: String) : BaseObservable()
