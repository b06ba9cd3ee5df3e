/*
 * Shows the user's researches in a RecyclerView under date headers and turns taps on each row's
 * buttons into opening, re-uploading or deleting that research. onCreate obtains the
 * ResearchesViewModel and registers its observers, onActivityCreated builds the Adapter, and
 * onResume calls getResearchResultModels, whose result stores the user and replaces the adapter's
 * rows. Row buttons reach onClick through the Adapter, and onClick reads the row's model from its
 * data binding. The dialog field keeps at most one confirmation dialog open: each builder checks
 * it for null, each cancel listener clears it, and onDestroyView dismisses it. Errors from the
 * view model become error fragments or toasts.
 */
package com.allalor.project.presentation.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.BR
import com.allalor.project.core.decorations.HeaderDecoration
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.history.HistoryEvent
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.data.models.ResearchItemModelImpl
import com.allalor.project.databinding.ListItemResearchLocalDatabaseBinding
import com.allalor.project.databinding.ListItemResearchRemoteDatabaseFailBinding
import com.allalor.project.databinding.ListItemResearchRemoteDatabaseSuccessBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.ui.activities.GraphicKeyActivity
import com.allalor.project.presentation.ui.activities.SoundActivity
import com.allalor.project.presentation.ui.activities.YYActivity
import com.allalor.project.presentation.ui.viewmodels.ResearchesViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView
import ru.nlpproject.omnio.R
import java.io.IOException
import javax.inject.Inject

class ResearchesFragment : DaggerInternetFragment(), AsyncOperationView, View.OnClickListener {

    /**
     * Must be injected before onCreate runs, because onCreate passes it to ViewModelProvider.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Assigned in onActivityCreated; the profile observer writes its rows into it.
     */
    lateinit var adapter: Adapter

    lateinit var viewModel: ResearchesViewModel

    /**
     * Assigned from the first element of each profile result and read only by the upload branch of
     * onClick.
     */
    lateinit var user: User

    /**
     * Non-null while a dialog is on screen, so a second tap during that time shows nothing new;
     * each dialog's cancel listener sets it back to null.
     */
    var dialog: AlertDialog? = null

    override fun onClick(v: View) {
        // findBinding searches the clicked button and its parents, so a button inside a row yields
        // that row's binding.
        val binding = DataBindingUtil.findBinding<ViewDataBinding>(v)!!
        // The three row layouts each expose a researchItemModel variable; a view from any other
        // binding throws.
        val researchItemModel: ResearchItemModelImpl = when (binding) {
            is ListItemResearchLocalDatabaseBinding -> binding.researchItemModel!!
            is ListItemResearchRemoteDatabaseSuccessBinding -> binding.researchItemModel!!
            is ListItemResearchRemoteDatabaseFailBinding -> binding.researchItemModel!!
            else -> throw IllegalArgumentException("Not yet implemented")
        }

        // Dispatches on the button id, and each branch first sends a metrics event.
        when (v.id) {
            R.id.btn_get_graphic_key -> {
                Metrics.send(requireContext(), HistoryEvent.OPEN)

                startGraphicKeyActivity(researchItemModel)
            }
            R.id.btn_upload -> {
                Metrics.send(requireContext(), HistoryEvent.RESEND)

                // With no subscription on the user, only the metrics event is sent.
                user.subscription?.apply {
                    val measurementsLeft = this.measurementsLeft
                    val subscriptionType = this.subscriptionType
                    val trialType = SubscriptionType.TRIAL
                    val freeType = SubscriptionType.FREE

                    when {
                        !"omnio".contains("omnio") -> {
                            startGraphicKeyActivity(researchItemModel)
                        }
                        // Any non-zero count of measurements left, negative included, asks to
                        // spend one; for example 3 left shows this dialog, while 0 falls through
                        // to the subscription type check.
                        measurementsLeft != 0L -> if (dialog == null) {
                            dialog = MaterialAlertDialogBuilder(requireContext())
                                .setCancelable(false)
                                .setTitle(R.string.dialog_spend_attempt_title)
                                .setMessage(R.string.dialog_spend_attempt_message)
                                .setPositiveButton(R.string.yes) { dialog, _ ->
                                    startGraphicKeyActivity(researchItemModel)
                                    // cancel, not dismiss, is used so that the cancel listener
                                    // runs and clears the dialog field.
                                    dialog.cancel()
                                }
                                .setNegativeButton(R.string.no) { dialog, _ -> dialog.cancel() }
                                .setOnCancelListener { this@ResearchesFragment.dialog = null }
                                .create()
                                .also { it.show() }
                        }
                        // No measurements left on a plan that is neither TRIAL nor FREE: offers to
                        // buy more through PaymentActivity.
                        subscriptionType != trialType && subscriptionType != freeType -> if (dialog == null) {
                            dialog = MaterialAlertDialogBuilder(requireContext())
                                .setCancelable(false)
                                .setTitle(R.string.measurements_purchase_title)
                                .setMessage(R.string.measurements_purchase_description)
                                .setPositiveButton(R.string.buy) { dialog, _ ->
                                    val intent = Intent(requireContext(), PaymentActivity::class.java)
                                    // The extra key is the enum constant's name, and
                                    // BillType.ANALYSIS is passed as a serializable extra.
                                    intent.putExtra(ExtraKey.BILL_TYPE.name, BillType.ANALYSIS)
                                    startActivity(intent)
                                    dialog.cancel()
                                }
                                .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
                                .setOnCancelListener { this@ResearchesFragment.dialog = null }
                                .create()
                                .also { it.show() }
                        }
                        else -> if (dialog == null) {
                            // No measurements left on a TRIAL or FREE plan: offers to switch plans
                            // in SubscriptionsActivity.
                            dialog = MaterialAlertDialogBuilder(requireContext())
                                .setCancelable(false)
                                .setTitle(R.string.dialog_inappropriate_tariff_title)
                                .setMessage(R.string.dialog_inappropriate_tariff_message)
                                .setPositiveButton(R.string.change) { dialog, _ ->
                                    startActivity(Intent(requireContext(), SubscriptionsActivity::class.java))
                                    dialog.cancel()
                                }
                                .setNegativeButton(R.string.no) { dialog, _ -> dialog.cancel() }
                                .setOnCancelListener { this@ResearchesFragment.dialog = null }
                                .create()
                                .also { it.show() }
                        }
                    }
                }
            }
            R.id.btn_delete -> {
                Metrics.send(requireContext(), HistoryEvent.DELETE)

                if (dialog == null) {
                    dialog = MaterialAlertDialogBuilder(requireContext())
                        .setCancelable(false)
                        .setTitle(R.string.dialog_delete_research_title)
                        .setMessage(R.string.dialog_delete_research_message)
                        .setPositiveButton(R.string.yes) { dialog, _ ->
                            viewModel.apply {
                                // Drops any earlier delete subscription before starting the new
                                // one; the observer registered in onCreate reloads the list when
                                // the deletion reports back.
                                deleteResearchWithIdObserver.unsubscribe(false)
                                deleteResearchWithIdObserver.subscribe(useCase.deleteResearchWithId(researchItemModel.id), true)
                            }
                            dialog.cancel()
                        }
                        .setNegativeButton(R.string.no) { dialog, _ -> dialog.cancel() }
                        .setOnCancelListener { this@ResearchesFragment.dialog = null }
                        .create()
                        .also { it.show() }
                }
            }
        }
    }

    /**
     * The adapter starts empty and is filled later by the profile observer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val context = requireContext()
        val dataSource = ArrayList<ResearchItemModel>()
        adapter = Adapter(
            context,
            dataSource,
            this
        )

        requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager = LinearLayoutManager(requireContext())
        // The decoration asks the adapter, through isHeader and bindDataToHeader, where to draw
        // the date header row.
        requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.addItemDecoration(HeaderDecoration(adapter, R.layout.row_research_result_header))
    }

    /**
     * True shows the loading overlay; false hides it only while no NoInternetConnectionFragment
     * child is shown, otherwise the overlay is left as it is.
     */
    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        when {
            args.content -> {
                requireView().findViewById<FrameLayout>(R.id.pb_loading_layout)!!.visibility = View.VISIBLE
            }
            getChildFragmentManager().findFragmentByTag(NoInternetConnectionFragment::class.java.simpleName) == null -> {
                requireView().findViewById<FrameLayout>(R.id.pb_loading_layout)!!.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this instance, with its view model, adapter and user, across configuration
        // changes.
        retainInstance = true

        // Uses this fragment's own viewModelStore, so the view model is scoped to this fragment.
        viewModel = ViewModelProvider(
            viewModelStore,
            factory
        ).get(ResearchesViewModel::class.java)

        viewModel.apply {
            // Registers the progress handler and an error handler that maps each exception kind to
            // a screen reaction.
            observe(
                this@ResearchesFragment,
                this@ResearchesFragment::onAsyncOperationProgress,
                { args ->
                    when (val e = args.content) {
                        is ConnectionException -> {
                            when (e.code) {
                                // Status codes 500 and 502 replace the container with the server
                                // error fragment; any other code shows the message as a toast.
                                500, 502 -> replaceServerErrorFragment(R.id.container)
                                else -> showMessage(e.message)
                            }
                        }
                        is IOException -> replaceConnectionErrorFragment(R.id.container)
                        is FailureException -> {
                            // Connection and I/O failures show the connection error screen, server
                            // failures follow the same 500/502 rule as above, and any other
                            // Failure kind gets no visible reaction.
                            when (e.failure) {
                                is Failure.ConnectionError, is Failure.IoError -> replaceConnectionErrorFragment(R.id.container)
                                is Failure.ServerError -> {
                                    when ((e.failure as Failure.ServerError).code) {
                                        500, 502 -> replaceServerErrorFragment(R.id.container)
                                        else -> showMessage(e.message)
                                    }
                                }
                            }
                        }
                        else -> showMessage(e.message)
                    }
                }
            )

            // Each result is a pair of the user and the list of research rows.
            profileResearchItemModelsObserver.observe(this@ResearchesFragment, { args ->
                this@ResearchesFragment.user = args.content.first!!

                with(args.content.second) {
                    adapter.apply {
                        // The adapter holds its own copy of the list, so its contents are replaced
                        // in place rather than swapping the reference.
                        originalDataSource.clear()
                        originalDataSource.addAll(this@with)

                        // A full refresh is needed because any row's header state depends on the
                        // row before it.
                        notifyDataSetChanged()
                    }
                }
            })
            // Any deletion result triggers a fresh load of the list.
            deleteResearchWithIdObserver.observe(this@ResearchesFragment, { getResearchResultModels() })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_research_results, container, false)
    }

    override fun onDestroyView() {
        // dismiss does not call the cancel listener, so the field is cleared by hand.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so returning from the activities started here shows current
        // data.
        getResearchResultModels()
    }

    fun startGraphicKeyActivity(researchItemModel: ResearchItemModel) {
        // Local rows use their own id as the research id with a result id of -1; remote rows use
        // waveId as the research id and their own id as the result id, for example id 42 with
        // waveId 7 sends RESEARCH_ID 7 and RESULT_ID 42.
        val researchId = when (researchItemModel.type) {
            ResearchItemModel.Type.LOCAL_DATABASE -> researchItemModel.id
            ResearchItemModel.Type.REMOTE_DATABASE_SUCCESS -> researchItemModel.waveId
            ResearchItemModel.Type.REMOTE_DATABASE_FAIL -> researchItemModel.waveId
        }
        val resultId = when(researchItemModel.type) {
            ResearchItemModel.Type.LOCAL_DATABASE -> -1L
            ResearchItemModel.Type.REMOTE_DATABASE_SUCCESS -> researchItemModel.id
            ResearchItemModel.Type.REMOTE_DATABASE_FAIL -> researchItemModel.id
        }

        val destinationActivityClass = when {
            "omnio".contains("pulse") -> com.allalor.project.presentation.ui.activities.YYActivity::class.java
            "omnio".contains("sound") -> SoundActivity::class.java
            else -> GraphicKeyActivity::class.java
        }
        val intent = Intent(context, destinationActivityClass)
        intent.putExtra(ExtraKey.RESEARCH_ID.name, researchId)
        intent.putExtra(ExtraKey.RESULT_ID.name, resultId)
        intent.putExtra(ExtraKey.RESEARCH_TYPE.name, researchItemModel.type)
        startActivity(intent)
    }

    fun getResearchResultModels() {
        internetRequest = ::getResearchResultModels

        val context = requireContext()
        // The stored locale is read but not used here.
        PreferenceManager.getDefaultSharedPreferences(context).getString("pref_locale", "")

        // The flavour is picked from the build flavour name.
        val buildFlavor = "omnio"
        // PULSE is checked before SOUND, and a name matching neither maps to OMNIO.
        val flavorsVariant = when {
            buildFlavor.contains(FlavorsVariant.PULSE.value) -> FlavorsVariant.PULSE
            buildFlavor.contains(FlavorsVariant.SOUND.value) -> FlavorsVariant.SOUND
            else -> FlavorsVariant.OMNIO
        }

        viewModel.apply {
            // Cancels any earlier load before subscribing the new one, so only the latest result
            // reaches the profile observer.
            profileResearchItemModelsObserver.unsubscribe(false)
            profileResearchItemModelsObserver.subscribe(useCase.getResearchItemModels(flavorsVariant), true)
        }
    }

    // Replaces the currently shown toast with a long one carrying the message.
    private fun showMessage(message: String?) {
        // Cancels the toast stored in MessageHelper first, so messages replace each other instead
        // of queueing.
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        MessageHelper.currentToast = toast
        toast?.show()
    }

    /**
     * bind returns the binding for the inflated row root; it is null if the view is not a data
     * binding layout.
     */
    class ViewHolder<B : ViewDataBinding>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: B? = DataBindingUtil.bind(itemView)
    }

    /**
     * Feeds rows to the RecyclerView, supplies header information to HeaderDecoration, and
     * forwards row button clicks to the listener given at construction.
     */
    class Adapter(
        context: Context,
        dataSource: List<ResearchItemModel>,
        val onClickListener: View.OnClickListener
    ) : RecyclerView.Adapter<ViewHolder<*>>(), HeaderDecoration.HeaderCallback, View.OnClickListener {

        val inflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * Copies the given list, so later changes must be made to this field.
         */
        val originalDataSource: ArrayList<ResearchItemModel> = ArrayList(dataSource)

        override fun getItemCount(): Int = originalDataSource.size

        /**
         * The view type is the numeric value of the row's Type, which onCreateViewHolder maps back
         * to a layout.
         */
        override fun getItemViewType(position: Int): Int = originalDataSource[position].type.value.toInt()

        override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
            val researchItemModel = originalDataSource[position]
            holder.binding?.apply {
                setVariable(BR.researchItemModel, researchItemModel)
                // The adapter itself is bound as the click listener and passes each click on to
                // the fragment.
                setVariable(BR.onClickListener, this@Adapter)
            }
        }

        override fun onClick(v: View) = onClickListener.onClick(v)

        /**
         * Each of the three Type values gets its own layout and binding class; any other value
         * throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
            return when (viewType) {
                ResearchItemModel.Type.LOCAL_DATABASE.value.toInt() -> {
                    createViewHolder<ListItemResearchLocalDatabaseBinding>(
                        R.layout.list_item_research_local_database,
                        parent
                    )
                }
                ResearchItemModel.Type.REMOTE_DATABASE_SUCCESS.value.toInt() -> {
                    createViewHolder<ListItemResearchRemoteDatabaseSuccessBinding>(
                        R.layout.list_item_research_remote_database_success,
                        parent
                    )
                }
                ResearchItemModel.Type.REMOTE_DATABASE_FAIL.value.toInt() -> {
                    createViewHolder<ListItemResearchRemoteDatabaseFailBinding>(
                        R.layout.list_item_research_remote_database_fail,
                        parent
                    )
                }
                else -> throw IllegalArgumentException("Not yet implemented")
            }
        }

        /**
         * A row starts a header when its date string differs from the previous row's; for row 0
         * the lookup at index -1 throws and is caught, so the first row always gets one, and dates
         * A, A, B give headers at rows 0 and 2.
         */
        override fun isHeader(position: Int): Boolean {
            return try {
                (originalDataSource[position].localDateString != originalDataSource[position - 1].localDateString)
            } catch (e: IndexOutOfBoundsException) {
                true
            }
        }

        /**
         * The header shows the date string of the row it sits above.
         */
        override fun bindDataToHeader(header: View, position: Int) {
            val resultItemModel = originalDataSource[position]
            val titleTextView = header.findViewById<TextView>(R.id.tv_title)!!

            titleTextView.text = resultItemModel.localDateString
        }

        /**
         * The reified type lets DataBindingUtil.inflate return the concrete binding, and the
         * holder then obtains that binding again from the root view.
         */
        inline fun <reified B : ViewDataBinding> createViewHolder(layoutId: Int, parent: ViewGroup): ViewHolder<*> {
            val binding: B = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return ViewHolder<B>(binding.root)
        }
    }
}
