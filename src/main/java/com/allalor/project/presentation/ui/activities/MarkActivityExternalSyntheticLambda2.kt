/*
 * Is a shared click listener for six screens, switched on classId. It handles choosing a mark,
 * opening the promo code screen from payment, sharing a recorded sound file, confirming a chosen
 * language, retrying after a connection failure, and starting a measurement from the third start
 * screen. Each branch casts target back to the type its constructor took, so an id only works with
 * that type. The language branch changes the locale, stores it and hands over to the agreement
 * screen. The retry branch removes the error fragment from the manager that holds it.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.error.ErrorConnectionEvent
import com.allalor.project.core.metrics.entities.error.ErrorServerEvent
import com.allalor.project.core.metrics.entities.start.StartLanguageEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionAnalysisEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionPlanEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionRisksEvent
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.StartScreens
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.promocodes.views.PromocodeApplyActivity
import com.allalor.project.presentation.activities.results.views.ResultsSoundActivity
import com.allalor.project.presentation.ui.fragments.DaggerInternetFragment
import com.allalor.project.presentation.ui.fragments.NoInternetConnectionFragment
import com.allalor.project.presentation.ui.fragments.StartScreensFragment3
import com.allalor.project.presentation.ui.views.IHelpStartMeasurementView
import ru.nlpproject.omnio.R
import timber.log.Timber
import java.io.File
import java.util.Locale

/** Click listener shared by several screens; [classId] selects the handler applied to [target]. */
class MarkActivityExternalSyntheticLambda2 private constructor(
    val classId: Int,
    val target: Any
) : View.OnClickListener {
    constructor(activity: MarkActivity) : this(0, activity)



    constructor(activity: PaymentActivity) : this(1, activity)



    constructor(activity: ResultsSoundActivity) : this(2, activity)



    constructor(activity: SelectLanguageActivity) : this(3, activity)



    constructor(fragment: NoInternetConnectionFragment) : this(4, fragment)



    constructor(fragment: StartScreensFragment3) : this(5, fragment)


    override fun onClick(view: View) {
        when (classId) {
            0 -> (this.target as MarkActivity).onClick(view)
            1 -> {
                val paymentActivity : PaymentActivity = this.target as PaymentActivity; paymentActivity.let {
                    // Only ANALYSIS, RISKS and PLAN are logged, but every bill type goes on to
                    // open the promo code screen.
                    when (it.billType) {
                        BillType.ANALYSIS -> {
                           Metrics.send(it.baseContext, SubscriptionAnalysisEvent.PROMO)
                        }

                        BillType.RISKS -> {
                            Metrics.send(it.baseContext, SubscriptionRisksEvent.PROMO)
                        }

                        BillType.PLAN -> {
                            Metrics.send(it.baseContext, SubscriptionPlanEvent.PROMO)
                        }
                        else -> {}
                    }

                    val intent = Intent(it, PromocodeApplyActivity::class.java)
                    // PARENT is 1 for ANALYSIS and 2 for PLAN; for any other bill type the extra
                    // is not put at all.
                    if ((it.billType == BillType.ANALYSIS)) {
                        intent.putExtra(ExtraKey.PARENT.name, 1)
                    } else if ((it.billType == BillType.PLAN)) {
                        intent.putExtra(ExtraKey.PARENT.name, 2)
                    }

                    // The result comes back to PaymentActivity under the PROMOCODE_RESULT request
                    // code.
                    it.startActivityForResult(intent, RequestCode.PROMOCODE_RESULT.code)

                    return
                }
            }

            2 -> {
                val resultsActivity : ResultsSoundActivity = this.target as ResultsSoundActivity; resultsActivity.run {

                    // Sharing happens only when the recorded file exists and saveFileName is set;
                    // otherwise the click does nothing. The file is copied to saveFileName,
                    // overwriting, unless both paths are equal. The copy is shared through the
                    // FileProvider authority made of packageName plus .provider.
                    val uri =  File(getExternalFilesDir(null)?.absolutePath, filename!!)

                    if (uri.exists() && saveFileName != null ) {
                        val uriPath =  File(getExternalFilesDir(null)?.absolutePath, saveFileName!!)

                        if (uriPath != uri) uri.copyTo(uriPath, overwrite = true)

                        var subject = getString( R.string.result_activity_title)
                        val newFile = uriPath
                        // The extension is the text after the last dot and is used to look up the
                        // MIME type. For example, take.wav gives wav, and a name with no dot gives
                        // the whole name, since lastIndexOf returns -1.
                        val ext = newFile.name.substring(newFile.name.lastIndexOf(".") + 1)
                        val contentUri: Uri = FileProvider.getUriForFile(
                            this,
                            packageName + ".provider",
                            newFile)
                        val mime = MimeTypeMap.getSingleton()
                        val intentShare = Intent()
                        intentShare.action = Intent.ACTION_SEND
                        intentShare.type = mime.getMimeTypeFromExtension(ext)
                        intentShare.putExtra(Intent.EXTRA_STREAM, contentUri)
                        if (subject != null) {
                            intentShare.putExtra(Intent.EXTRA_SUBJECT, subject)
                            intentShare.putExtra(Intent.EXTRA_TEXT, subject)
                        }
                        startActivity(Intent.createChooser(intentShare, getText(R.string.share_measurement)))


                    }
                    return
                }
            }

            3 -> {
                val selectLanguageActivity : SelectLanguageActivity = this.target as SelectLanguageActivity; selectLanguageActivity.run {
                    Metrics.send(baseContext, StartLanguageEvent.FORWARD)

                    // Only en, ru and zh send a language-specific event; any other code sends just
                    // FORWARD.
                    when (selectedLanguageModel!!.code) {
                        "en" -> {
                            Metrics.send(baseContext, StartLanguageEvent.ENGLISH)
                        }
                        "ru" -> Metrics.send(baseContext, StartLanguageEvent.RUSSIAN)
                        "zh" -> Metrics.send(baseContext, StartLanguageEvent.CHINESE)
                    }

                    // Applies the selected code as the default locale and to the resource
                    // configuration, then stores its language under pref_locale. After that it
                    // finishes and calls startAgreementActivity.
                    val locale : Locale = Locale(selectedLanguageModel!!.code)
                    Locale.setDefault(locale)
                    val config : Configuration = getResources().getConfiguration()
                    config.setLocale(locale)
                    resources.updateConfiguration(config, resources.displayMetrics)

                    val editor: SharedPreferences.Editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
                    editor.putString("pref_locale", locale.language)
                    editor.apply()

                    Timber.d("Language is set to ${locale.language}")
                    finish()
                    startAgreementActivity()
                    return
                }
            }

            4 -> {
                val noInternetConnectionFragment : NoInternetConnectionFragment = this.target as NoInternetConnectionFragment; noInternetConnectionFragment.let {
                    if (it.serverError) {
                        Metrics.send(it.requireContext(), ErrorServerEvent.REFRESH)
                    } else {
                        Metrics.send(it.requireContext(), ErrorConnectionEvent.REFRESH)
                    }

                    val arguments = it.arguments
                    // IS_ACTIVITY picks the owning manager. When it is true, the fragment is
                    // removed from the activity's manager and internetRequest is invoked if set.
                    // Otherwise it is removed from the parent fragment's child manager and nothing
                    // is retried.
                    if (arguments != null && arguments.getBoolean("IS_ACTIVITY")) {
                        val activity = it.requireActivity() as DaggerInternetActivity
                        activity.supportFragmentManager.beginTransaction()
                            .remove(it)
                            .commitNow()
                        activity.internetRequest?.invoke()
                    } else {
                        val fragment = it.requireParentFragment() as DaggerInternetFragment
                        fragment.childFragmentManager.beginTransaction()
                            .remove(it)
                            .commitNow()
                    }
                    return
                }
            }

            else -> {
                // The host must implement IHelpStartMeasurementView; measurement starts with
                // StartScreens.THIRD.value.
                val startScreensFragment : StartScreensFragment3 = this.target as StartScreensFragment3; startScreensFragment.let {
                    (it.requireActivity() as IHelpStartMeasurementView).startMeasurement(StartScreens.THIRD.value)
                    return
                }
            }

        }
    }
}
