/*
 * Builds the help menu as a vertical RecyclerView backed by HelpMainAdapter. Each menu entry is a
 * list of three resource ids: a title string, a description string and an icon drawable. The
 * question-and-answer entry is added only when the default shared preference "badGuys" is absent
 * or false. The adapter receives the host activity as IHelpActivityNavigation.
 */
package com.allalor.project.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.allalor.project.databinding.FragmentHelpMainBinding
import com.allalor.project.presentation.adapters.HelpMainAdapter
import com.allalor.project.presentation.ui.views.IHelpActivityNavigation

import ru.nlpproject.omnio.R

class HelpMainFragment : Fragment() {

    var binding: FragmentHelpMainBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHelpMainBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            with(it.rvMenu) {
                layoutManager = LinearLayoutManager(requireContext())
                // This cast throws ClassCastException as soon as the view is created if the host
                // activity does not implement IHelpActivityNavigation.
                adapter = HelpMainAdapter(requireContext(), requireActivity() as IHelpActivityNavigation).apply {
                    // Every entry keeps the same order, title then description then icon, so the
                    // adapter can read all entries the same way.
                    val firstItem = mutableListOf<Int>().apply {
                        add(R.string.what_is_omnio)
                        add(R.string.brief_description)
                        add(R.drawable.ic_logo_agreement)
                    }
                    val secondItem = mutableListOf<Int>().apply {
                        add(R.string.make_measurement)
                        add(R.string.instruction_measurement)
                        add(R.drawable.ic_finger_left)
                    }
                    val thirdItem = mutableListOf<Int>().apply {
                        add(R.string.how_choose_camera_right)
                        add(R.string.choose_camera_right)
                        add(R.drawable.ic_help_camera)
                    }
                    val fourItem = mutableListOf<Int>().apply {
                        add(R.string.points_title)
                        add(R.string.points_description)
                        add(R.drawable.ic_points)
                    }
                    val fiveItem = mutableListOf<Int>().apply {
                        add(R.string.question_answer)
                        add(R.string.question_answer_most)
                        add(R.drawable.ic_help_quesions)
                    }

                    val list: MutableList<MutableList<Int>> = mutableListOf<MutableList<Int>>().apply {
                        add(firstItem)
                        add(secondItem)
                        add(thirdItem)
                        add(fourItem)
                        val currentContext = requireContext()
                        // A missing key defaults to false, so the menu has 5 entries unless the
                        // flag was stored as true, in which case it has 4.
                        if (!PreferenceManager.getDefaultSharedPreferences(currentContext)
                                .getBoolean("badGuys", false)) {
                            add(fiveItem)
                        }
                    }
                    // The adapter's data is replaced in place, and notifyDataSetChanged then
                    // redraws every row from the new list.
                    data.clear()
                    data.addAll(list)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
