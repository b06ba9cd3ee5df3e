/*
 * Reads the chosen source type from the default shared preferences and sends validation-error
 * reports through an interactor, next to a database use case and an observer for upsert results.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import androidx.preference.PreferenceManager

import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.domain.entities.enums.SourceType
import com.allalor.project.domain.entities.remotes.error.ValidationError
import com.allalor.project.domain.interactors.PostValidationErrorInteractor
import com.allalor.project.domain.usecases.DatabaseUseCase

import timber.log.Timber

class PulseWaveViewModel(val app: Application, val dbUseCase: DatabaseUseCase, val postValidationErrorInteractor: PostValidationErrorInteractor) : BaseViewModel(app) {

    val upsertObserver = RxSingleObserver<Unit>(progressFunc, errorFunc)

    fun getSource(default: SourceType = SourceType.BERRY): SourceType {
        val key = PrefKey.SOURCE.value
        val value = default.value
        val pref = PreferenceManager.getDefaultSharedPreferences(app.applicationContext)
        // The elvis covers getString's nullable return, and a stored string that matches no
        // SourceType still falls back to default on the next line.
        val temp = pref.getString(key, value) ?: value
        return SourceType.values().firstOrNull { it.value == temp } ?: default
    }

    fun postValidationError(validationError: ValidationError) {
        Timber.d("Send Validation Error: ${validationError}")

        // All four callbacks are empty, so the report's progress, result and errors go unhandled
        // here, and only the debug log above records the call.
        postValidationErrorInteractor(PostValidationErrorInteractor.Params(validationError),
            { },
            { },
            { },
            { })

    }

}
