/*
 * A base for Dagger-injected fragments that can swap a NoInternetConnectionFragment child into one
 * of their own containers to show a connection error or a server error. internetRequest is a
 * nullable callback that is set and invoked outside this class.
 */
package com.allalor.project.presentation.ui.fragments

import android.os.Bundle

import dagger.android.support.DaggerFragment

abstract class DaggerInternetFragment : DaggerFragment() {

    /**
     * Null means no request is stored; callers must check for null before invoking it.
     */
    var internetRequest : (()-> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both helpers show NoInternetConnectionFragment in container, a view of this fragment, under
     * its class name as the tag. They differ only in IS_SERVER_ERROR.
     */
    fun replaceConnectionErrorFragment(container: Int) {
        val noInternetConnectionFragment = NoInternetConnectionFragment().apply {
            arguments = Bundle().apply {
                putBoolean("IS_ACTIVITY", false)
                putBoolean("IS_SERVER_ERROR", false)
            }
        }
        // The child fragment manager means container must be a view id inside this fragment's own
        // layout. replace removes any child already in it, and commit runs asynchronously.
        // Committing after onSaveInstanceState throws IllegalStateException.
        childFragmentManager.beginTransaction()
            .replace(container, noInternetConnectionFragment, NoInternetConnectionFragment::class.java.simpleName)
            .commit()
    }

    fun replaceServerErrorFragment(container: Int) {
        val noInternetConnectionFragment = NoInternetConnectionFragment().apply {
            arguments = Bundle().apply {
                putBoolean("IS_ACTIVITY", false)
                putBoolean("IS_SERVER_ERROR", true)
            }
        }
        childFragmentManager.beginTransaction()
            .replace(container, noInternetConnectionFragment, NoInternetConnectionFragment::class.java.simpleName)
            .commit()
    }
}
