package com.allalor.project.core.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of a tabbed screen: each pair is the string resource of a tab title and the fragment of
 * that tab, in tab order.
 */
class ViewPagerAdapter(
    private val context: Context,
    private val dataSource: List<Pair<Int, Fragment>>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = dataSource.size

    override fun getItem(position: Int): Fragment = dataSource[position].second

    override fun getPageTitle(position: Int): CharSequence = context.getString(dataSource[position].first)
}
