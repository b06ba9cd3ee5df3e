/*
 * Gives empty unselect and reselect callbacks, so implementers need to override only
 * onTabSelected.
 */
package com.allalor.project.core.support.listeners

import com.google.android.material.tabs.TabLayout

interface OnTabSelectedListener : TabLayout.OnTabSelectedListener
{
    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
