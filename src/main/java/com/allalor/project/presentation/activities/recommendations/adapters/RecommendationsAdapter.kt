/*
 * Shows RecommendationModel rows through InteractiveAdapter, typed to RowRecommendationBinding,
 * and delivers item clicks to the given listener. The layout, model-variable and listener-variable
 * ids are passed on unchanged.
 */
package com.allalor.project.presentation.activities.recommendations.adapters

import android.content.Context

import androidx.databinding.ViewDataBinding

import com.allalor.project.databinding.RowRecommendationBinding
import com.allalor.project.presentation.activities.recommendations.models.RecommendationModel
import com.allalor.project.presentation.adapters.InteractiveAdapter

/**
 * Clickable adapter for recommendations; items are never treated as the same.
 */
class RecommendationsAdapter(context: Context,
                              list: List<RecommendationModel>,
                              layoutId: Int,
                              itemModelId: Int,
                              itemListenerId: Int,
                              listener: OnItemClickListener)
    : InteractiveAdapter<RecommendationModel, RowRecommendationBinding>(
    context, list, layoutId, itemModelId, itemListenerId, listener) {

    /**
     * Reads the model back out of a row's binding: a null binding yields null, and a binding of
     * any other type throws ClassCastException at the cast.
     */
    override fun getVariableFromBinding(binding: ViewDataBinding?): Any? {
        val localBinding = binding as RowRecommendationBinding?
        return localBinding?.mModel
    }

    /**
     * Both arguments are ignored, so the result never depends on the recommendations' contents.
     */
    override fun compareItems(i1: RecommendationModel, i2: RecommendationModel): Boolean {
        return false
    }

    /**
     * Fixes both type arguments of InteractiveAdapter.OnItemClickListener to Any?, giving callers
     * one non-generic type to implement and pass to the constructor.
     */
    interface OnItemClickListener :
        InteractiveAdapter.OnItemClickListener<Any?, Any?>

}
