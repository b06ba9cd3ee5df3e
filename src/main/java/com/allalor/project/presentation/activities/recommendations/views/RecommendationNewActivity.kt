/*
 * Shows a yes/no vote screen for one recommendation type and, once the user has answered, a
 * results panel in its place. onCreate reads the type from saved state or the launching intent,
 * and onSaveInstanceState writes it back. The type picks the toolbar title, the headline and which
 * per-type metric events are sent. A vote flag in default shared preferences, keyed by the type's
 * name, survives relaunches, so a returning user sees the results panel straight away. Back and up
 * navigation both send a BACK event before leaving.
 */
package com.allalor.project.presentation.activities.recommendations.views

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.recommendations.AyurvedaEvent
import com.allalor.project.core.metrics.entities.recommendations.ChinaEvent
import com.allalor.project.core.metrics.entities.recommendations.HerbalEvent
import com.allalor.project.core.metrics.entities.recommendations.HomeopathyEvent
import com.allalor.project.core.metrics.entities.recommendations.SportEvent
import com.allalor.project.databinding.ActivityRecommendationNewBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.presentation.activities.recommendations.entities.RecommendationType
import com.allalor.project.presentation.ui.activities.TextResizeAppCompatActivity

import com.allalor.project.core.support.extensions.changeAppearance

import ru.nlpproject.omnio.R

class RecommendationNewActivity : TextResizeAppCompatActivity(), View.OnClickListener {

    /**
     * Stores type under the same key onCreate reads, so a recreated activity restores it without
     * needing the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(
            ExtraKey.RECOMMENDATION_TYPE.name,
            type
        )
        super.onSaveInstanceState(outState)
    }

    private lateinit var binding : ActivityRecommendationNewBinding

    /**
     * Only five types send a BACK event. RISKS and DIET fall into the empty branch. The event is
     * sent before super.onBackPressed() runs.
     */
    override fun onBackPressed() {
        when(type) {
            RecommendationType.HOMEOPATHY -> { Metrics.send(this, HomeopathyEvent.BACK) }
            RecommendationType.SPORT -> { Metrics.send(this, SportEvent.BACK) }
            RecommendationType.CHINA -> { Metrics.send(this, ChinaEvent.BACK) }
            RecommendationType.AYURVEDA -> { Metrics.send(this, AyurvedaEvent.BACK) }
            RecommendationType.HERBAL -> { Metrics.send(this, HerbalEvent.BACK) }
            else -> {}
        }
        super.onBackPressed()
    }


    lateinit var type: RecommendationType

    /**
     * Up navigation goes through onBackPressed so the toolbar arrow also sends the BACK event.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The saved state takes precedence over the launching intent
        savedInstanceState?.let {
            // If the key is absent, the cast to a non-null RecommendationType throws, so the
            // launching intent must carry this extra.
            type = it.getSerializable(ExtraKey.RECOMMENDATION_TYPE.name) as RecommendationType
        } ?: intent?.let {
            type = it.getSerializableExtra(ExtraKey.RECOMMENDATION_TYPE.name) as RecommendationType
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_recommendation_new)
        // RISKS and DIET have titles here but no metric events elsewhere. Any other enum value
        // throws NotImplementedError, so a new type needs a branch here.
        val typeName = when (type) {
            RecommendationType.HOMEOPATHY -> R.string.recommendation_type_homeopathy_title
            RecommendationType.SPORT -> R.string.recommendation_type_sport_title
            RecommendationType.CHINA -> R.string.recommendation_type_china_title
            RecommendationType.AYURVEDA -> R.string.recommendation_type_ayurveda_title
            RecommendationType.HERBAL -> R.string.recommendation_type_herbal_title
            RecommendationType.RISKS -> R.string.recommendation_type_risks_title
            RecommendationType.DIET -> R.string.recommendation_type_diet_title
            else -> throw NotImplementedError()
        }

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val toolbarTitleTextView: TextView = findViewById(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitleTextView.text = getString(typeName)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            // The action bar title is blanked because the type title goes into the toolbar's own
            // toolbar_title TextView.
            it.title = ""
        }

        // The type's title string is passed as the single format argument of the headline.
        binding.tvTitle.text = getString(R.string.recommendation_new_title, getString(typeName))

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // For SPORT the key is "recommendation_new_vote_SPORT". The false default means a type
        // with no stored flag shows the vote panel. Renaming an enum constant loses its stored
        // vote.
        val voted = prefs.getBoolean("recommendation_new_vote_${type.name}", false)


        if (!voted) {
            binding.layoutVote.changeAppearance(true)
            binding.layoutResults.changeAppearance(false)
            binding.btnYes.setOnClickListener(this)
            binding.btnNo.setOnClickListener(this)
        } else {
            // For a returning voter the buttons get no listeners, the results title is hidden and
            // the description is replaced with the done message.
            binding.layoutVote.changeAppearance(false)
            binding.layoutResults.changeAppearance(true)
            binding.tvResultsTitle.changeAppearance(false)
            binding.tvResultsDescription.text = getString(R.string.recommendation_new_done)
        }
    }

    /**
     * Handles both vote buttons. The flag is written first, for either button, and apply() saves
     * it asynchronously. Then one YES or NO event is sent, chosen by view id, and RISKS and DIET
     * send none.
     */
    override fun onClick(view: View) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit().putBoolean("recommendation_new_vote_${type.name}", true).apply()
        if(view.id == R.id.btn_yes) {
            when (type) {
                RecommendationType.HOMEOPATHY -> { Metrics.send(this, HomeopathyEvent.YES) }
                RecommendationType.SPORT -> { Metrics.send(this, SportEvent.YES) }
                RecommendationType.CHINA -> { Metrics.send(this, ChinaEvent.YES) }
                RecommendationType.AYURVEDA -> { Metrics.send(this, AyurvedaEvent.YES) }
                RecommendationType.HERBAL -> { Metrics.send(this, HerbalEvent.YES) }
                else -> {}
            }
        }
        if(view.id == R.id.btn_no) {
            when (type) {
                RecommendationType.HOMEOPATHY -> { Metrics.send(this, HomeopathyEvent.NO) }
                RecommendationType.SPORT -> { Metrics.send(this, SportEvent.NO) }
                RecommendationType.CHINA -> { Metrics.send(this, ChinaEvent.NO) }
                RecommendationType.AYURVEDA -> { Metrics.send(this, AyurvedaEvent.NO) }
                RecommendationType.HERBAL -> { Metrics.send(this, HerbalEvent.NO) }
                else -> {}
            }
        }
        // Swaps to the results panel in place. Unlike the returning-voter branch in onCreate, it
        // keeps the results title and the description as laid out.
        binding.layoutVote.changeAppearance(false)
        binding.layoutResults.changeAppearance(true)
    }

}
