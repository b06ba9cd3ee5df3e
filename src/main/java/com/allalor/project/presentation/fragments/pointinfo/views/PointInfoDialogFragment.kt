/*
 * Shows a cancelable Material alert dialog whose view holds a RecyclerView of organ-state rows.
 * onCreate must run before onCreateDialog, because the premium flag that decides which rows appear
 * is read there: from the arguments on first creation, or from the saved Bundle after recreation.
 * onSaveInstanceState writes that flag back under the same key.
 */
package com.allalor.project.presentation.fragments.pointinfo.views

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.domain.entities.enums.OrganState
import com.allalor.project.presentation.activities.payment.views.SharedDialogClickListener
import com.allalor.project.presentation.fragments.pointinfo.adapters.PointAdapter
import com.allalor.project.presentation.fragments.pointinfo.models.PointModel
import ru.nlpproject.omnio.R

class PointInfoDialogFragment : DialogFragment() {
  private lateinit var adapter: PointAdapter
  /**
   * Set to true in onCreate and to false in onDestroy, so it tells whether this instance sits
   * between those two callbacks.
   */
  var created = false

  /**
   * The default of true survives only when there is neither saved state nor an arguments Bundle,
   * since getBoolean returns false for a key the Bundle lacks.
   */
  private var isPremium: Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Saved state is read in preference to the arguments, so a recreated dialog keeps the mode it
    // had when it was saved.
    if (savedInstanceState != null) {
      isPremium = savedInstanceState.getBoolean("IS_PREMIUM")
    }
    if (savedInstanceState == null) {
      arguments?.apply {
        isPremium = getBoolean("IS_PREMIUM")
      }
    }
    retainInstance = true
    created = true
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    this.isCancelable = true
    val layoutInflater = requireActivity().layoutInflater
    @SuppressLint("InflateParams")
    val localView = layoutInflater.inflate(R.layout.fragment_dialog_pointinfo, null)

    val localPointsSet: ArrayList<PointModel?>

    // Premium mode lists five states, from MEDIUM_POOR to MEDIUM_EXCESS. Otherwise only the middle
    // three appear, and each PointModel's flag mirrors the mode.
    if (isPremium) {
      localPointsSet = arrayListOf<PointModel?>(
          PointModel(OrganState.MEDIUM_POOR, true),
          PointModel(OrganState.LOW_POOR, true),
          PointModel(OrganState.NORMAL, true),
          PointModel(OrganState.LOW_EXCESS, true),
          PointModel(OrganState.MEDIUM_EXCESS, true)
      )
    } else {
      localPointsSet = arrayListOf<PointModel?>(
          PointModel(OrganState.LOW_POOR, false),
          PointModel(OrganState.NORMAL, false),
          PointModel(OrganState.LOW_EXCESS, false)
      )
    }

    // 67 is the data binding variable id of the row item
    adapter = PointAdapter(
        requireContext(),
        localPointsSet,
        67,
        R.layout.row_point
    )
    // The adapter is attached to the list inside the inflated dialog view, and a default
    // LinearLayoutManager lays its rows out vertically.
    val recyclerView = localView.findViewById<RecyclerView>(R.id.recycler_view)
    recyclerView?.adapter = adapter
    recyclerView?.layoutManager = LinearLayoutManager(
        requireContext()
    )

    // The neutral "more" button hands this fragment to SharedDialogClickListener. The negative
    // button has a null listener, so it only dismisses the dialog.
    val dialog = MaterialAlertDialogBuilder(
        requireContext()
    ).setTitle(R.string.result_info_title)
        .setView(localView)
        .setCancelable(true)
        .setNeutralButton(R.string.more, SharedDialogClickListener(this))
        .setNegativeButton(ru.nlpproject.omnio.R.string.close, null)
    return dialog.create()
  }

  override fun onDestroy() {
    super.onDestroy()
    created = false
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putBoolean("IS_PREMIUM", isPremium)
    super.onSaveInstanceState(outState)
  }
}
