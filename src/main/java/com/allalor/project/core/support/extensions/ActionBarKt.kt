@file:JvmName("ActionBarKt")

package com.allalor.project.core.support.extensions

import androidx.appcompat.app.ActionBar

/**
 * Sets the home button, up arrow and title of this action bar; see [ActionBarConfigurator].
 */
fun ActionBar.setup(home: Boolean, up: Boolean, title: String) =
    ActionBarConfigurator.configure(this, home, up, title)

fun ActionBar.configureActionBar(home: Boolean, up: Boolean, title: String) =
    ActionBarConfigurator.configure(this, home, up, title)
