/*
 * Shows a vertical list of apps built from a list of package names, followed by a fixed entry for
 * other options, and reports the picked package to the host activity. The package list arrives
 * under APPS_LIST in the arguments on first creation and is saved and restored under the same key,
 * so onCreate fills it before onViewCreated builds the rows. Each row's title and icon come from
 * the package manager, and clicks come back through BankAdapter to onItemClick.
 */
package com.allalor.project.presentation.fragments.selectbank.views

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.allalor.project.databinding.FragmentSelectBankBinding
import com.allalor.project.databinding.RowBankBinding
import com.allalor.project.presentation.activities.payment.views.PaymentView
import com.allalor.project.presentation.fragments.selectbank.adapters.BankAdapter
import com.allalor.project.presentation.fragments.selectbank.models.BankModel

import ru.nlpproject.omnio.R

import timber.log.Timber

class SelectBankFragment : Fragment(), BankAdapter.OnItemClickListener {
    private lateinit var binding: FragmentSelectBankBinding
    private var bankAdapter: BankAdapter? = null
    private var apps: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the saved list wins, and the arguments are read only on first creation.
        savedInstanceState?.let {
            apps = it.getStringArrayList("APPS_LIST") as ArrayList<String>
        }
        if (savedInstanceState == null) {
            arguments?.let {
                apps = it.getStringArrayList("APPS_LIST") as ArrayList<String>
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_bank, container, false)
        return binding.root
    }

    override fun onItemClick(data: BankModel?, binding: RowBankBinding?) {
        // The trailing other entry has a null package name, so the host receives null for it; a
        // host that is not a PaymentView gets no callback.
        Timber.d("You clicked on ${data?.packageName}")
        (activity as? PaymentView)?.onSelectBank(data!!.packageName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putStringArrayList("APPS_LIST", apps)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)
            ?.findViewById<TextView>(R.id.toolbar_title)
            ?.text = getString(R.string.subscription_sbp_select)

        Timber.d("Create bank Selector: $apps")

        val banks = mutableListOf<BankModel>()
        // Converts 40 dp to pixels for the icon bounds; at a density of 2.0 this gives 80 px.
        val iconSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            40f,
            resources.displayMetrics
        ).toInt()

        apps.forEach {
            // A package that cannot be resolved, such as one that is not installed, throws here
            // and is logged and skipped, so there may be fewer rows than names.
            try {
                val info: ApplicationInfo =
                    requireContext().packageManager.getApplicationInfo(it, 0)

                val icon: Drawable = info.loadIcon(requireContext().packageManager).also { icon ->
                    icon.setBounds(0, 0, iconSize, iconSize)
                }
                val title = info.loadLabel(requireContext().packageManager).toString()
                banks.add(
                    BankModel(title, it, icon)
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        val moreIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_circle_dots)
            ?.also {
                it.setBounds(0, 0, iconSize, iconSize)
            }
        // The other entry is always appended last with a null package name, and its icon is null
        // if the drawable lookup returns null.
        banks.add(
            BankModel(getString(R.string.subscription_sbp_other), null, moreIcon)
        )

        Timber.d("Banks: $banks")
        // 53 and 57 go to the adapter's radius and spacing parameters.
        bankAdapter = BankAdapter(
            requireContext(), banks, 53, R.layout.row_bank, 57,
            this
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = bankAdapter
    }

}
