/*
 * Builds view models from an injected map of providers keyed by class, returning what the matching
 * provider yields, cast to the requested type.
 */
package com.allalor.project.presentation.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(val map: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    val s = "$modelClass class not found"
    // Only an exact class key matches; a missing key throws IllegalArgumentException naming the
    // class.
    val provider = map[modelClass] ?: throw IllegalArgumentException(s)
    return provider.get() as T
  }
}
