/*
 * Lists recommendation categories for one result and opens the matching screen when one is tapped.
 * onCreate reads resultId from saved state or from the launching intent, then builds a fixed list
 * of models and hides one entry for professional users. It also shows a disclaimer dialog unless a
 * stored expiry time is still in the future. onItemClick sends a metric event for most types, then
 * starts an activity that gets resultId or the recommendation type. The back button, up navigation
 * and system back all go through onBackPressed, so each one sends the BACK metric.
 */
package com.allalor.project.presentation.activities.recommendations.views

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.recommendations.RecommendationsEvent
import com.allalor.project.domain.entities.ExtraKey.RECOMMENDATION_TYPE
import com.allalor.project.domain.entities.ExtraKey.RESULT_ID
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.presentation.activities.recommendations.adapters.RecommendationsAdapter
import com.allalor.project.presentation.activities.recommendations.entities.RecommendationType
import com.allalor.project.presentation.activities.recommendations.models.RecommendationModel
import com.allalor.project.presentation.activities.symptoms.views.SymptomsActivity
import com.allalor.project.presentation.ui.activities.TextResizeAppCompatActivity
import com.allalor.project.presentation.ui.fragments.SettingsDialogListener2
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import ru.nlpproject.omnio.R
import timber.log.Timber

class RecommendationsActivity : TextResizeAppCompatActivity(), RecommendationsAdapter.OnItemClickListener {

    /**
     * Stays -1 when neither saved state nor the intent supplies a value, and is passed on to child
     * screens unchanged in that case.
     */
    var resultId : Long = -1

    lateinit var recommendationsAdapter : RecommendationsAdapter

    override fun onBackPressed() {
        // Sent before super, which finishes the activity.
        Metrics.send(this, RecommendationsEvent.BACK)

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over the intent, so a recreated activity keeps the value written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            resultId = savedInstanceState.getLong(RESULT_ID.name)
        } else {
            intent?.let {
                resultId = intent.getLongExtra(RESULT_ID.name, -1)
            }
        }

        setContentView(R.layout.activity_recommendations)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.extra)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }

        // The role is stored as a string and compared with each UserRole value's string form. An
        // empty or unknown string falls back to ORDINARY, so only an exact match with PROFESSIONAL
        // sets isProfessional.
        val userRoleString = PreferenceManager.getDefaultSharedPreferences(this).getString(CacheKey.USER_ROLE.name, "") ?: ""
        val userRole = UserRole.values().firstOrNull { userRoleString == it.value.toString() } ?: UserRole.ORDINARY
        val isProfessional = userRole == UserRole.PROFESSIONAL

        // List order is display order, and the index used below depends on it.
        val recommendationModels = mutableListOf(
            RecommendationModel(RecommendationType.RISKS, true),
            RecommendationModel(RecommendationType.SYMPTOMS, true),
            RecommendationModel(RecommendationType.REMOTE, true),
            RecommendationModel(RecommendationType.DIET, true),
            RecommendationModel(RecommendationType.CHINA, true),
            RecommendationModel(RecommendationType.ACUPUNCTURE, true),
            RecommendationModel(RecommendationType.HERBAL, true),
            RecommendationModel(RecommendationType.HOMEOPATHY, false),
            RecommendationModel(RecommendationType.SPORT, false),
            RecommendationModel(RecommendationType.AYURVEDA, false),
        )

        if (isProfessional)
            // Removes by position, which is REMOTE at index 2 above. Reordering the list changes
            // which entry professionals lose.
            recommendationModels.removeAt(2)

        // This activity implements the adapter's OnItemClickListener, so row taps arrive in
        // onItemClick.
        recommendationsAdapter = RecommendationsAdapter(
            this,
            recommendationModels,
            53,
            R.layout.row_recommendation,
            57,
            this
        )

        findViewById<RecyclerView>(R.id.recycler_view)?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = recommendationsAdapter
        }

        findViewById<MaterialButton>(R.id.btn_back).setOnClickListener { onBackPressed() }

        // The expiry is stored as an ISO local date-time and read as UTC. A missing or unparsable
        // value becomes now, which makes the check below true, so the dialog shows.
        val serverZoneId = ZoneOffset.UTC
        val now = OffsetDateTime.now(serverZoneId)
        val expireDateString = PreferenceManager.getDefaultSharedPreferences(this)
            .getString(CacheKey.DISCLAIMER_RESULTS_SKIP_DATE_EXPIRE.name, "") ?: ""
        val expireDate = try {
            LocalDateTime.parse(expireDateString, DateTimeFormatter.ISO_DATE_TIME).atOffset(serverZoneId)
        }
        catch (exception : Exception) {
            now
        }

        Timber.i("$expireDate, $now")
        // Shows when the expiry is at or before now. For example, a stored time one hour ahead
        // keeps the dialog hidden until that hour has passed.
        if (expireDate <= now) {
            val dialogBuilder = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.attention)
                .setMessage(R.string.recommendation_dialog_message)
                .setNeutralButton(R.string.recommendation_dialog_skip, SettingsDialogListener2(this))
                .setNegativeButton(R.string.recommendation_dialog_ok, null)

            dialogBuilder.create().show()
        }
    }

    override fun onItemClick(model : Any?, binding : Any?) {
        val recommendationModel = model as RecommendationModel
        Timber.i("Launch ${recommendationModel.type}")

        // Sends metrics for seven types. SYMPTOMS, REMOTE and ACUPUNCTURE fall into else and send
        // none.
        when (recommendationModel.type) {
            RecommendationType.DIET -> Metrics.send(this, RecommendationsEvent.DIET)
            RecommendationType.RISKS -> Metrics.send(this, RecommendationsEvent.RISKS)
            RecommendationType.HOMEOPATHY -> Metrics.send(this, RecommendationsEvent.HOMEOPATHY)
            RecommendationType.SPORT -> Metrics.send(this, RecommendationsEvent.SPORT)
            RecommendationType.CHINA -> Metrics.send(this, RecommendationsEvent.CHINA)
            RecommendationType.AYURVEDA -> Metrics.send(this, RecommendationsEvent.AYURVEDA)
            RecommendationType.HERBAL -> Metrics.send(this, RecommendationsEvent.HERBAL)
            else -> {}
        }

        // Seven types open their own screen with resultId, and CHINA opens DrugsActivity. Every
        // other type (HOMEOPATHY, SPORT, AYURVEDA in the list above) goes to
        // RecommendationNewActivity, which gets the type and no resultId.
        when (recommendationModel.type) {
            RecommendationType.DIET -> startActivity(
                Intent(this, DietActivity::class.java)
                    .putExtra(RESULT_ID.name, resultId)
            )
            RecommendationType.RISKS -> startActivity(
                Intent(this, RisksActivity::class.java)
                    .putExtra(RESULT_ID.name, resultId)
            )
            RecommendationType.CHINA -> startActivity(
                Intent(this, DrugsActivity::class.java)
                    .putExtra(RESULT_ID.name, resultId)
            )
            RecommendationType.HERBAL -> startActivity(
                Intent(this, HerbalActivity::class.java)
                    .putExtra(RESULT_ID.name, resultId)
            )
            RecommendationType.SYMPTOMS -> startActivity(
                Intent(this, SymptomsActivity::class.java)
                    .putExtra(RESULT_ID.name, resultId)
            )
            RecommendationType.ACUPUNCTURE -> startActivity(
                Intent(this, AcupunctureActivity::class.java)
                    .putExtra(RESULT_ID.name, resultId)
            )
            RecommendationType.REMOTE -> startActivity(
                Intent(this, RemoteActivity::class.java)
                    .putExtra(RESULT_ID.name, resultId)
            )
            else -> startActivity(
                Intent(this, RecommendationNewActivity::class.java)
                    .putExtra(RECOMMENDATION_TYPE.name, recommendationModel.type)
            )
        }
    }

    override fun onSaveInstanceState(outState : Bundle) {
        // Uses the same key that onCreate reads, so the value survives recreation.
        outState.putLong(RESULT_ID.name, resultId)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes up navigation through onBackPressed so the BACK metric is sent, then returns the
        // superclass result.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
