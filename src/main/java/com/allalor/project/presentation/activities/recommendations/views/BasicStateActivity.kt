/*
 * Shows the organ breakdown of one calculation result in a vertical list. The activity takes a
 * result id from saved state or the launching intent and gets BasicStateViewModel from the
 * injected factory. It connects the view model's progress, error and result streams to its own
 * handlers, then requests the result. Results fill the adapter, and errors either replace the
 * inner container with an error fragment or show a toast.
 */
package com.allalor.project.presentation.activities.recommendations.views

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.recommendations.DietEvent
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityBasicStateBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.exceptions.NoInternetConnectionException
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.recommendations.adapters.BasicStateAdapter
import com.allalor.project.presentation.activities.recommendations.models.OrganModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.BasicStateViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.core.support.extensions.changeAppearance
import javax.inject.Inject
import ru.nlpproject.omnio.R
import timber.log.Timber

class BasicStateActivity : DaggerInternetActivity(), AsyncOperationView {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    /**
     * -1L means no id was given; getLongExtra falls back to it, and it is still passed to
     * getResult.
     */
    var resultId: Long = -1L

    lateinit var binding: ActivityBasicStateBinding

    lateinit var viewModel: BasicStateViewModel

    lateinit var stateAdapter: BasicStateAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two checks never both match. On recreation the id comes from the bundle written in
        // onSaveInstanceState, and on first launch it comes from the intent.
        if (savedInstanceState != null) {
            resultId = savedInstanceState.getLong(ExtraKey.RESULT_ID.name)
        }
        if (savedInstanceState == null) {
            intent?.let {
                resultId = it.getLongExtra(ExtraKey.RESULT_ID.name, -1L)
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_basic_state)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.result_body_title)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            title = ""
        }

        // vmFactory must already be injected here, or reading the lateinit field throws.
        viewModel = ViewModelProvider(this, vmFactory)[BasicStateViewModel::class.java]

        progress(viewModel.progressLiveData, this::onAsyncOperationProgress)
        error(viewModel.errorLiveData, this::onAsyncOperationError)
        success(viewModel.getResultLiveData, this::onBindResult)

        // 53 is the data-binding variable id of a row's item
        stateAdapter = BasicStateAdapter(this,
                mutableListOf(),
                53,
                R.layout.row_basic_state)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = stateAdapter
        }

        // This runs on every onCreate, so a recreated activity requests the result again.
        viewModel.getResult(resultId, language)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(ExtraKey.RESULT_ID.name, resultId)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through onBackPressed, so it sends the same BACK metric as the system
        // back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        Metrics.send(this, DietEvent.BACK)
        super.onBackPressed()
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        binding.pbLoadingLayout.changeAppearance(args.content)
    }

    /**
     * Missing internet, ConnectionError and IoError show the connection error fragment, and server
     * codes 500 and 502 show the server error fragment. Any other server code shows its details
     * message as a toast; for example, code 404 gives a toast. All other errors are ignored.
     */
    fun onAsyncOperationError(args: EventArgs<Throwable>) = when (val error = args.content) {
        is NoInternetConnectionException -> replaceConnectionErrorFragment(R.id.inner_container)
        is FailureException -> when (val failure = error.failure) {
            is Failure.ServerError -> when (failure.code) {
                500, 502 -> replaceServerErrorFragment(R.id.inner_container)
                else -> showToast(failure.details.message)
            }
            Failure.ConnectionError,
            Failure.IoError -> replaceConnectionErrorFragment(R.id.inner_container)
            else -> Unit
        }
        else -> Unit
    }

    /**
     * This retries the interactor's latest request; if the interactor is null, nothing happens.
     */
    override fun invokeLatestRequest() {
        viewModel.interactor?.invokeLatestRequest()
    }

    /**
     * Organs are sorted ascending by their organ field before being wrapped in OrganModel. A null
     * organs list leaves the adapter unchanged, while an empty list clears it.
     */
    private fun onBindResult(result: EventArgs<CalcResult>) {
        val items = result.content
                .organs
                ?.sortedBy { it.organ }
                ?.map { OrganModel(it) }
        Timber.d("Update $items")
        items?.let { stateAdapter.update(it) }
    }
}
