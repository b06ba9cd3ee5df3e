/*
 * Applies home-button, up-arrow and title settings to an ActionBar in one call; initToolbar passes
 * an empty title.
 */
package com.allalor.project.core.support.extensions

import androidx.appcompat.app.ActionBar

object ActionBarConfigurator {
    fun configure(actionBar: ActionBar, home: Boolean, up: Boolean, title: String) {
        actionBar.let {
            it.setHomeButtonEnabled(home)
            it.setDisplayHomeAsUpEnabled(up)
            it.title = title
        }
    }
}
