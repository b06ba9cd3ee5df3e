/*
 * Non-cancelable Material dialog that lists languages. Tapping a row selects it and remembers it
 * in selectedLanguageModel. The positive button then hands that model to the hosting activity, if
 * the activity implements OnDialogSelectLanguageListener. The title id, the button string ids and
 * the selected language come from the arguments on first creation and from saved state after that,
 * under the keys that newInstance and onSaveInstanceState write. Every onCreateDialog call builds
 * a fresh adapter and marks the remembered language as checked in it.
 */
package com.allalor.project.presentation.fragments.selectlanguage.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.core.models.LanguageModel
import com.allalor.project.databinding.RowLanguageBinding
import com.allalor.project.presentation.fragments.selectlanguage.createAdapter
import com.allalor.project.presentation.fragments.selectlanguage.getPrefLocale
import com.allalor.project.presentation.fragments.selectlanguage.adapters.LanguageAdapter

import ru.nlpproject.omnio.R

class SelectLanguageDialogFragment : DialogFragment(), LanguageAdapter.OnItemClickListener {

    /**
     * String resource ids for the title and buttons; each stays 0 if its key is absent, since
     * Bundle.getInt defaults to 0.
     */
    private var titleId = 0
    private var positiveButtonTextId = 0
    private var negativeButtonTextId = 0
    /**
     * Stays null until a row is tapped or a saved value is restored; in that case the positive
     * button passes null to the activity.
     */
    var selectedLanguageModel: LanguageModel? = null
    private var created = false
    private lateinit var adapter: LanguageAdapter

    fun restoreProperties(bundle: Bundle) {
        titleId = bundle.getInt("TITLE_ID")
        positiveButtonTextId = bundle.getInt("POSITIVE_BUTTON_TEXT_ID")
        negativeButtonTextId = bundle.getInt("NEGATIVE_BUTTON_TEXT_ID")
        // The cast throws ClassCastException if the key holds some other Serializable type.
        selectedLanguageModel = bundle.getSerializable("SELECTED_LANGUAGE") as LanguageModel?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence; the arguments are read only on first creation.
        if (savedInstanceState != null) {
            restoreProperties(savedInstanceState)
        }
        if (savedInstanceState == null) {
            arguments?.let { restoreProperties(it) }
        }
        // Keeps this instance, and so its fields, across configuration changes.
        retainInstance = true
        created = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Together with builder.setCancelable(false), neither back nor an outside touch dismisses
        // the dialog; only its buttons do.
        isCancelable = false
        getPrefLocale(requireContext())
        val inflater = requireActivity().layoutInflater
        val contentView = inflater.inflate(R.layout.fragment_dialog_language, null)
        // Passes "en" in the position where SelectLanguageFragment passes its stored language
        // code.
        adapter = createAdapter(requireContext(), this, "en")
        // A language tapped before the dialog was rebuilt stays the highlighted one.
        selectedLanguageModel?.let { tapped -> adapter.originalDataSource.forEach { it!!.checked.set(it == tapped) } }
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(titleId)
        builder.setView(contentView)
        builder.setCancelable(false)
        // Hands the chosen language to the hosting activity
        builder.setPositiveButton(positiveButtonTextId) { dialog, _ ->
            (activity as? OnDialogSelectLanguageListener)?.onDialogSelectLanguage(dialog, selectedLanguageModel)
        }
        // With a null listener this button only dismisses the dialog; nothing is reported to the
        // activity.
        builder.setNegativeButton(negativeButtonTextId, null)
        return builder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        created = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick(model: LanguageModel?, binding: RowLanguageBinding?) {
        // A null model throws here; otherwise the row is selected and becomes the language the
        // positive button reports.
        model!!.select()
        selectedLanguageModel = model
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("TITLE_ID", titleId)
        outState.putInt("POSITIVE_BUTTON_TEXT_ID", positiveButtonTextId)
        outState.putInt("NEGATIVE_BUTTON_TEXT_ID", negativeButtonTextId)
        // Keys match restoreProperties, so a recreated dialog restores the tapped language and
        // re-checks it.
        outState.putSerializable("SELECTED_LANGUAGE", selectedLanguageModel)
        super.onSaveInstanceState(outState)
    }

    fun interface OnDialogSelectLanguageListener {
        fun onDialogSelectLanguage(dialogInterface: DialogInterface?, model: LanguageModel?)
    }

    companion object {
        /**
         * The picker with its title and buttons in the arguments restoreProperties reads; the
         * saved language is preselected by the adapter.
         */
        fun newInstance() = SelectLanguageDialogFragment().apply {
            // No SELECTED_LANGUAGE key is set, so the first restoreProperties call leaves
            // selectedLanguageModel null.
            arguments = Bundle().apply {
                putInt("TITLE_ID", R.string.select_language)
                putInt("POSITIVE_BUTTON_TEXT_ID", android.R.string.ok)
                putInt("NEGATIVE_BUTTON_TEXT_ID", android.R.string.cancel)
            }
        }
    }
}
