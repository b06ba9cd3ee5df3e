/*
 * Shows one organ's symptom recommendations. onCreate restores an OrganItemModel from saved state
 * or arguments, onCreateView inflates the binding and picks a red or purple icon background from
 * the model's state, and onActivityCreated fills a vertical list from
 * model.symptomsRecommendations. The model is the state these steps share, and it must be set
 * before onCreateView runs. The binding exists only between onCreateView and onDestroyView, and
 * the recycler_view getter depends on that.
 */
package com.allalor.project.presentation.ui.fragments

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allalor.project.core.decorations.HorizontalLineDecoration
import com.allalor.project.databinding.FragmentSymptomsRecommendationsBinding
import com.allalor.project.domain.entities.enums.OrganState
import com.allalor.project.domain.entities.remotes.pulse.SymptomRecommendation
import com.allalor.project.presentation.OrganItemModel
import com.allalor.project.presentation.adapters.BindingAdapter


import ru.nlpproject.omnio.R

class SymptomsRecommendationsFragment : Fragment() {

    /**
     * Set in onCreate from the bundle key ORGAN_ITEM_MODEL. If neither saved state nor arguments
     * supply it, the first read throws UninitializedPropertyAccessException.
     */
    lateinit var model: OrganItemModel

    private var binding: FragmentSymptomsRecommendationsBinding? = null

    // The list of fragment_symptoms_recommendations, from the binding
    private val recycler_view: RecyclerView get() = binding!!.recyclerView

    /**
     * Runs after onCreateView, so the binding is present when recycler_view dereferences it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        context?.let { context ->
            val symptomsRecommendations = model.symptomsRecommendations
            // 89 is the data binding variable id of the row item
            recycler_view.adapter = Adapter(context, symptomsRecommendations, 89, R.layout.row_symptom_recommendation)
            recycler_view.layoutManager = LinearLayoutManager(context)
            // The 6 dp value is converted to pixels by screen density, so a density of 2.0 gives 6
            // × 2.0 = 12f px.
            recycler_view.addItemDecoration(HorizontalLineDecoration(context, R.color.colorWhiteLilac,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics)
            ))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes precedence, and the arguments are read only on first creation.
        savedInstanceState?.let {
            model = it.getSerializable("ORGAN_ITEM_MODEL") as OrganItemModel
        }
        if (savedInstanceState == null) {
            arguments?.let {
                model = it.getSerializable("ORGAN_ITEM_MODEL") as OrganItemModel
            }
        }
        // Keeps this instance, and so model, across configuration changes.
        retainInstance = true

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentSymptomsRecommendationsBinding.inflate(inflater, container, false)
        binding?.organItemModel = model

        val isExcess: Boolean
        // POOR states map to false and EXCESS states to true, so HIGH_EXCESS gets the red circle
        // and LOW_POOR the purple one. Any other state makes view creation throw.
        when (model.state) {
            OrganState.LOW_POOR, OrganState.MEDIUM_POOR, OrganState.HIGH_POOR -> {
                isExcess = false
            }
            OrganState.LOW_EXCESS, OrganState.MEDIUM_EXCESS, OrganState.HIGH_EXCESS -> {
                isExcess = true
            }
            else -> {
                throw IllegalArgumentException("Not yet implemented")
            }
        }

        binding?.imageView?.let {
            if (isExcess) {
                it.setBackgroundResource(R.drawable.yy_bg_circle_red)
            } else {
                it.setBackgroundResource(R.drawable.yy_bg_circle_purple)
            }

            // Tints the image white on top of either circle.
            it.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the retained fragment holds no destroyed views. recycler_view must
        // not be read after this point.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the model under the same key that onCreate reads back.
        outState.putSerializable("ORGAN_ITEM_MODEL", model)
        super.onSaveInstanceState(outState)
    }

    class Adapter(context: Context, dataSource: List<SymptomRecommendation>, itemVariableId: Int, itemLayoutId: Int)
        : BindingAdapter<SymptomRecommendation>(context, dataSource, itemVariableId, itemLayoutId) {

        /**
         * Reports every pair of items as different.
         */
        override fun compareItems(oldItem: SymptomRecommendation, newItem: SymptomRecommendation): Boolean {
            return false
        }

    }

}
