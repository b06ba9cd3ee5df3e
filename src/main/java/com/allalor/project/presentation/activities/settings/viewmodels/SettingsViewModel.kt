/*
 * Fetches a version string through GetVersionInteractor and publishes it on getVersionLiveData,
 * wrapped in EventArgs. The interactor's subscribe, finally and error callbacks go to
 * BaseViewModel's onSubscribe, onFinally and onError. The interactor is then stored so that error
 * handling can re-run its latest request.
 */
package com.allalor.project.presentation.activities.settings.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.interactors.GetVersionInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel

class SettingsViewModel(private val getVersionInteractor: GetVersionInteractor,
                        app: Application
) : BaseViewModel(app) {
    /**
     * The only interactor exposed to BaseViewModel through interactors.
     */
    override val interactors = listOf(getVersionInteractor)

    private val _getVersionLiveData = PendingLiveData<EventArgs<String>>()
    val getVersionLiveData: LiveData<EventArgs<String>> = _getVersionLiveData

    fun getVersion() {
        getVersionInteractor.invoke(Unit, { onSubscribe(it) }, { onFinally() },
            { _getVersionLiveData.value = EventArgs(it.version) },
            { onError(it) }
        )
        // Stored after invoke so the activity's error observer can call invokeLatestRequest on
        // this interactor.
        interactor = getVersionInteractor
    }
}
