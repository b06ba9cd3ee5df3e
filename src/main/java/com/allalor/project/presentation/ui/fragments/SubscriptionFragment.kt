/*
 * Shows one subscription plan as a page: it reads a TariffModel from the fragment arguments and
 * fills in a title, a content text built from a template, and a subscribe or unsubscribe button.
 * onAttach runs first and applies the language stored under "pref_locale" to the context resources
 * and to the default Locale, so the later getString and String.format calls in onViewCreated use
 * that language. Prices arrive as integers in hundredths and are divided by 100 for display.
 * Button taps are passed to the host activity through SubscriptionsView.onResumeSubscription.
 * Pages are built by newInstance, which stores the model under the "MODEL" key that onViewCreated
 * reads.
 */
package com.allalor.project.presentation.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.android.material.button.MaterialButton
import com.allalor.project.core.support.helpers.TextResizeHelper
import com.allalor.project.domain.entities.enums.SubscriptionDuration
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.presentation.activities.subscriptions.models.TariffModel
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsView
import java.util.Locale
import kotlin.NoWhenBranchMatchedException
import ru.nlpproject.omnio.R
import timber.log.Timber

class SubscriptionFragment : Fragment() {

    /**
     * Assigned only inside onViewCreated when arguments exist; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: TariffModel

    override fun onAttach(context: Context) {
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val lang = preferences.getString("pref_locale", "")!!
        val locale = Locale(lang)
        // This changes the process-wide default, so String.format calls without an explicit
        // locale, like the "%.2f" ones below, use this language's decimal separator: 12345 becomes
        // "123,45" in a locale that uses a comma.
        Locale.setDefault(locale)
        val config = context.resources.configuration
        val dm = context.resources.displayMetrics
        config.setLocale(locale)
        // This updates the shared Resources in place, so the fragment's own getString calls later
        // resolve strings in the chosen language.
        context.resources.updateConfiguration(config, dm)


        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()

        // The value is written back through Locale.language, which holds the normalized form of
        // the code, such as "en" for "EN".
        editor.putString("pref_locale", locale.language)
        editor.apply()

        Timber.v("locale.language ${locale.language}")

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_subscription, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments nothing is filled in, and only the font scale adjustment at the end
        // runs.
        arguments?.let {
            // If the key is missing or holds another type, the cast throws.
            model = it.getSerializable("MODEL") as TariffModel


            val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val lang = preferences.getString("pref_locale", "")
            // This is a fresh Configuration that carries only the locale; the resulting context is
            // used for the title alone, while the content text goes through the fragment's
            // resources.
            val localeConfig = Configuration()
            localeConfig.locale = Locale(lang!!)
            val localizedContext =
                context?.createConfigurationContext(localeConfig)


            // Prices are in hundredths: an analysisPrice of 12345 formats as "123.45".
            val costFormatted = String.format("%.2f", model.analysisPrice.toDouble() / 100)
            var cost = SpannableStringBuilder(costFormatted)
            val costDiscountFormatted =
                String.format("%.2f", model.discountAnalysisPrice.toDouble() / 100)
            var costDiscount = SpannableStringBuilder(costDiscountFormatted)
            val currency = model.currencySymbol

            val analysis: CharSequence

            // There are three cases. A zero discount shows the "none" text. A discount below the
            // regular price shows the regular price struck through, then the discount and the
            // symbol, e.g. 150000 and 99900 give "1500.00 999.00 <symbol>" with the first number
            // crossed out. Otherwise the regular price is shown with its symbol.
            if (model.discountAnalysisPrice == 0L) {
                analysis = SpannableStringBuilder(getString(R.string.subscription_content_item_none))
            } else {
                if (model.discountAnalysisPrice < model.analysisPrice) {
                    cost.setSpan(StrikethroughSpan(), 0, cost.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // append changes cost in place and returns it. The exclusive span does not
                    // grow over the appended text, so only the old price is struck through.
                    analysis = cost.append(" ").append(costDiscount).append(" ").append(currency)
                } else {
                    analysis = SpannableStringBuilder(String.format("%.2f %s", model.analysisPrice.toDouble() / 100, model.currencySymbol))
                }
            }

            //special analysis
            val literature = if (model.analysisQnt == 0) {
                // Each quantity item shows the "none" text for a count of 0 and the plain number
                // otherwise.
                getString(R.string.subscription_content_item_none)
            } else {
                model.analysisQnt.toString()
            }

            //risk
            val risk = if (model.risksPrice == 0L) {
                getString(R.string.subscription_content_item_none)
            } else {
                // Each priced item follows the same rule: 0 shows the "none" text, anything else
                // shows two decimals and the symbol, e.g. 5000 gives "50.00 <symbol>".
                String.format("%.2f %s", (model.risksPrice.toDouble() / 100), model.currencySymbol)
            }

            //risk literature
            val risk_literature = if (model.risksQnt == 0) {
                getString(R.string.subscription_content_item_none)
            } else {
                model.risksQnt.toString()
            }

            //report
            val report = if (model.reportPrice == 0L) {
                getString(R.string.subscription_content_item_none)
            } else {
                String.format("%.2f %s", (model.reportPrice.toDouble() / 100), model.currencySymbol)
            }

            //drugs
            val drugs = if (model.drugsPrice == 0L) {
                getString(R.string.subscription_content_item_none)
            } else {
                String.format("%.2f %s", (model.drugsPrice.toDouble() / 100), model.currencySymbol)
            }

            //drugs literature
            val drugs_literature = if (model.drugsQnt == 0) {
                getString(R.string.subscription_content_item_none)
            } else {
                model.drugsQnt.toString()
            }

            //needles
            val needles = if (model.acupuncturePrice == 0L) {
                getString(R.string.subscription_content_item_none)
            } else {
                String.format(
                    "%.2f %s",
                    (model.acupuncturePrice.toDouble() / 100),
                    model.currencySymbol
                )
            }

            //needles literature
            val needles_literature = if (model.acupunctureQnt == 0) {
                getString(R.string.subscription_content_item_none)
            } else {
                model.acupunctureQnt.toString()
            }

            //compounds
            val compounds = if (model.herbalPrice == 0L) {
                getString(R.string.subscription_content_item_none)
            } else {
                String.format(
                    "%.2f %s",
                    (model.herbalPrice.toDouble() / 100),
                    model.currencySymbol
                )
            }

            //compounds literature
            val compounds_literature = if (model.herbalQnt == 0) {
                getString(R.string.subscription_content_item_none)
            } else {
                model.herbalQnt.toString()
            }

            // STANDARD and TRIAL get "6", PREMIUM and both PRO plans get "12", and the free plans
            // get the "none" text. Any other type throws.
            val person = when (model.type) {
                SubscriptionType.FREE -> {
                    getString(R.string.subscription_content_item_none)
                }

                SubscriptionType.STANDARD, SubscriptionType.TRIAL -> {
                    "6"
                }

                SubscriptionType.PREMIUM, SubscriptionType.PRO_1, SubscriptionType.PRO_2 -> {
                    "12"
                }

                SubscriptionType.PRO_FREE -> {
                    getString(R.string.subscription_content_item_none)
                }

                else -> throw NoWhenBranchMatchedException()
            }

            val organ_literatures = when (model.type) {
                SubscriptionType.FREE -> {
                    getString(R.string.subscription_content_item_none)
                }

                SubscriptionType.STANDARD, SubscriptionType.TRIAL -> {
                    // The count is passed as a format argument into the organs string resource.
                    getString(R.string.subscription_content_item_organs, 6)
                }

                SubscriptionType.PREMIUM, SubscriptionType.PRO_1, SubscriptionType.PRO_2 -> {
                    getString(R.string.subscription_content_item_organs, 12)
                }

                SubscriptionType.PRO_FREE -> {
                    getString(R.string.subscription_content_item_none)
                }

                else -> throw NoWhenBranchMatchedException()
            }

            val body_states = when (model.type) {
                SubscriptionType.FREE -> R.string.subscription_content_item_none
                // The branch picks a resource id, and the single let below resolves it to text.
                SubscriptionType.STANDARD, SubscriptionType.TRIAL -> R.string.subscription_content_item_3_states
                SubscriptionType.PREMIUM, SubscriptionType.PRO_1, SubscriptionType.PRO_2 -> R.string.subscription_content_item_5_states

                SubscriptionType.PRO_FREE -> R.string.subscription_content_item_none

                else -> throw NoWhenBranchMatchedException()
            }.let {
                getString(it)
            }

            val diets = when (model.type) {
                SubscriptionType.FREE -> {
                    getString(R.string.subscription_content_item_none)
                }

                SubscriptionType.STANDARD -> {
                    getString(R.string.subscription_content_item_diet_std)
                }

                SubscriptionType.TRIAL -> {
                    getString(R.string.subscription_content_item_diet_trl)
                }

                SubscriptionType.PREMIUM -> {
                    getString(R.string.subscription_content_item_diet_prm)
                }

                SubscriptionType.PRO_1, SubscriptionType.PRO_2 -> {
                    // PRO plans reuse the analysis quantity text, so this shows either the same
                    // count or the "none" text.
                    literature.toString()
                }

                SubscriptionType.PRO_FREE -> {
                    getString(R.string.subscription_content_item_none)
                }

                else -> throw NoWhenBranchMatchedException()
            }

            // Unlike the other mappings this one ends in else, so every type not named here,
            // STANDARD and PREMIUM included, gets the "all symptoms" text and nothing throws.
            val symptoms = when (model.type) {
                SubscriptionType.FREE, SubscriptionType.PRO_FREE -> {
                    getString(R.string.subscription_content_item_none)
                }

                SubscriptionType.TRIAL -> {
                    getString(R.string.subscription_content_item_symptoms_one)
                }

                else -> {
                    getString(R.string.subscription_content_item_symptoms_all)
                }
            }

            // The order matters because these 16 values fill the "%s" placeholders of the content
            // template one by one. Moving an entry puts its text into another line of the plan
            // description.
            val array = listOf(
                literature,
                analysis,
                person,
                body_states,
                organ_literatures,
                symptoms,
                diets,
                risk_literature,
                risk,
                drugs_literature,
                drugs,
                needles_literature,
                needles,
                compounds_literature,
                compounds,
                report
            )

            view.findViewById<AppCompatTextView>(R.id.tv_title).text =
                localizedContext?.getString(model.titleId)


            // The template is not run through String.format, so its "%s" markers stay literal for
            // the loop below and the strikethrough span in analysis is kept.
            val localizedContent =
                SpannableStringBuilder(getString(model.contentId))
            var resultContent: SpannableStringBuilder = localizedContent


            // each "%s" placeholder in the template is filled with the next item in order
            array.forEach { replacement ->
                val index = resultContent.indexOf("%s")
                if (index != -1) {
                    // Each pass searches from the start of the text, so the first remaining marker
                    // is filled. If the template has only 3 markers, the first 3 values are used
                    // and the rest are dropped.
                    resultContent = resultContent.replace(index, index + 2, replacement)
                }
            }
            view.findViewById<TextView>(R.id.tv_content).text = resultContent

            //subscribed
            model.subscribed?.let { isSubscribed ->
                if (isSubscribed) {
                    view.findViewById<MaterialButton>(R.id.btn_unsubscribe).apply {
                        visibility = View.VISIBLE
                    }
                    // true tells the activity that the user is unsubscribing from this plan.
                    view.findViewById<MaterialButton>(R.id.btn_unsubscribe).setOnClickListener {
                        (activity as? SubscriptionsView)?.onResumeSubscription(model, true)
                    }
                } else {
                    view.findViewById<MaterialButton>(R.id.btn_subscribe).apply {
                        visibility = View.VISIBLE
                    }
                    // The discount layout is chosen by comparing discountPrice with regularPrice,
                    // while the text shows the cost and costDiscount fields.
                    if (model.discountPrice < model.regularPrice) {
                        // Only MONTH and YEAR have a template; any other duration throws.
                        val resId = when (model.duration) {
                            SubscriptionDuration.MONTH -> {
                                R.string.template_cost_currency_in_month_discount
                            }

                            SubscriptionDuration.YEAR -> {
                                R.string.template_cost_currency_in_year_discount
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }

                        val template = getString(resId)
                        val oldCost = SpannableStringBuilder(model.cost.toString())
                        val newCost = SpannableStringBuilder(model.costDiscount.toString())
                        val currencySpan = SpannableStringBuilder(model.currencySymbol)
                        oldCost.setSpan(StrikethroughSpan(), 0, oldCost.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        // The button reads: old cost struck through, new cost, symbol, then the
                        // template string as stored.
                        view.findViewById<MaterialButton>(R.id.btn_subscribe).text =
                            oldCost.append(" ").append(newCost).append(" ")
                                .append(currencySpan).append(" ").append(template)

                        val f =
                            String.format(
                                requireContext().getString(resId),
                                model.cost,
                                model.costDiscount,
                                model.currencySymbol
                            )
                        HtmlCompat.fromHtml(f, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    } else {
                        val resId = when (model.duration) {
                            SubscriptionDuration.MONTH -> {
                                R.string.template_cost_currency_in_month
                            }

                            SubscriptionDuration.YEAR -> {
                                R.string.template_cost_currency_in_year
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }

                        // Locale.US keeps the number formatting fixed here, whatever default
                        // locale onAttach has set.
                        view.findViewById<MaterialButton>(R.id.btn_subscribe).text =
                            String.format(
                                Locale.US,
                                requireContext().getString(resId),
                                model.cost,
                                model.currencySymbol
                            )
                    }

                    // false tells the activity that this is a new subscription to the plan.
                    view.findViewById<MaterialButton>(R.id.btn_subscribe).setOnClickListener {
                        (activity as? SubscriptionsView)?.onResumeSubscription(model, false)
                    }
                }
            }
        }
        // This runs whether or not arguments were present. The cast throws if the host activity is
        // not an AppCompatActivity.
        TextResizeHelper.adjustFontScale(requireActivity() as AppCompatActivity)
    }

    companion object {
        /**
         * The page of one plan in the plans pager.
         */
        @JvmStatic
        fun newInstance(model: TariffModel, position: Int) = SubscriptionFragment().apply {
            arguments = Bundle().apply {
                // The model goes into the bundle as a Serializable under the key that
                // onViewCreated casts back to TariffModel.
                putSerializable("MODEL", model)
                putInt("POSITION", position)
            }
        }
    }
}
