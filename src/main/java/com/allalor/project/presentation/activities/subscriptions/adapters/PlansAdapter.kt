/*
 * Feeds a ViewPager2 one SubscriptionFragment per tariff in filteredDataSource, passing the tariff
 * and its page position. Item ids come from each tariff's hashCode, and containsItem checks the
 * same list, so saved fragments are matched to current pages.
 */
package com.allalor.project.presentation.activities.subscriptions.adapters

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.allalor.project.domain.entities.enums.SubscriptionDuration
import com.allalor.project.presentation.activities.subscriptions.models.TariffModel
import com.allalor.project.presentation.ui.fragments.SubscriptionFragment

class PlansAdapter(
    activity: FragmentActivity,
    var duration: SubscriptionDuration,
) :
    FragmentStateAdapter(activity) {

    val dataSource = ArrayList<TariffModel>()

    val filteredDataSource = ArrayList<TariffModel>()

    override fun getItemId(position: Int): Long {
        return filteredDataSource[position].hashCode().toLong()
    }

    /**
     * Must derive ids exactly as getItemId does; otherwise the pager would drop or wrongly reuse
     * saved fragment state.
     */
    override fun containsItem(itemId: Long): Boolean {
        return filteredDataSource.any { it.hashCode().toLong() ==  itemId}
    }

    override fun createFragment(position: Int) = SubscriptionFragment.newInstance(
        filteredDataSource[position],
        position
    )

    override fun getItemCount() = filteredDataSource.count()

}
