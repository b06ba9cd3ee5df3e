/*
 * Holds one organ, its state and the premium flag as an observable row model for the organ-state
 * list.
 */
package com.allalor.project.presentation.fragments.textkey.models

import androidx.databinding.BaseObservable
import com.allalor.project.domain.entities.enums.Organ
import com.allalor.project.domain.entities.enums.OrganState

class OrganStateModel(
    val state: OrganState,
    val name: Organ,
    val isPremium: Boolean
) : BaseObservable()
