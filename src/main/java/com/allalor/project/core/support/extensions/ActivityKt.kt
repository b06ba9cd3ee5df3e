@file:JvmName("ActivityKt")

package com.allalor.project.core.support.extensions

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Puts the fragment into the container, tagged with its class name (the tag the activities look
 * the error fragments up by). With addToBackStack, Back brings the previous fragment back.
 */
fun AppCompatActivity.replaceFragment(@IdRes containerId: Int, fragment: Fragment, addToBackStack: Boolean = false) {
    val tag = fragment.javaClass.simpleName
    supportFragmentManager.beginTransaction().apply {
        replace(containerId, fragment, tag)
        if (addToBackStack) {
            addToBackStack(tag)
        }
    }.commit()
}
