/*
 * Shows the details of one promocode, passed in as a serializable PromocodeModel under the CODE
 * extra, by binding it into a data-bound layout. The model is written back into saved state, so a
 * recreated activity restores it from the bundle instead of the intent. Every back or Up exit
 * sends the DETAILS_BACK metric.
 */
package com.allalor.project.presentation.activities.promocodes.views

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.subscription.SubscriptionPromoEvent
import com.allalor.project.core.support.extensions.setup
import com.allalor.project.databinding.ActivityPromocodeDescriptionBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.presentation.activities.promocodes.models.PromocodeModel

import ru.nlpproject.omnio.R

class PromocodeDescriptionActivity : AppCompatActivity() {

    private lateinit var promocode: PromocodeModel
    private lateinit var binding: ActivityPromocodeDescriptionBinding

    override fun onBackPressed() {
        Metrics.send(baseContext, SubscriptionPromoEvent.DETAILS_BACK)
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle ends the chain because its let block yields Unit; only a null bundle
        // falls through to the intent. Both paths cast, so a model must be present under CODE.
        savedInstanceState?.let { promocode = it.getSerializable(ExtraKey.CODE.name) as PromocodeModel }
            ?: intent?.let { promocode = it.getSerializableExtra(ExtraKey.CODE.name) as PromocodeModel }

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_promocode_description
        )

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.subscriptions_promo_description)
        supportActionBar?.setup(true, true, "")

        // executePendingBindings applies the model at once; invalidateAll then marks every binding
        // dirty for another pass.
        binding.run {
            promocodeModel = promocode
            executePendingBindings()
            invalidateAll()
        }
    }

    /**
     * Up goes through onBackPressed, so it sends the same DETAILS_BACK metric.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the model across recreation; onCreate reads it from the bundle before trying the
        // intent.
        outState.putSerializable(ExtraKey.CODE.name, promocode)
        super.onSaveInstanceState(outState)
    }
}
