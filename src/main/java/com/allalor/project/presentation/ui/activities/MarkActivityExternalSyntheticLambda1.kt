/*
 * Is another shared click listener, dispatching on classId for six screens. It handles choosing a
 * mark, the payment forward button, starting sound playback, dismissing a connection error, and
 * starting a measurement from two help fragments. The payment branch picks an analytics event by
 * bill type and compares the account balance with the total. It then shows SelectPaymentFragment
 * or a consent dialog. The playback branch restarts the player from the beginning, swaps the play
 * and stop controls, opens the recorded file as the activity's input stream and posts the
 * runnable.
 */
package com.allalor.project.presentation.ui.activities

import android.media.AudioManager
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.gauravk.audiovisualizer.visualizer.BarVisualizer
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.subscription.SubscriptionAnalysisEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionPaymentEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionPlanEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionRisksEvent
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.StartScreens
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.results.views.ResultsSoundActivity
import com.allalor.project.presentation.fragments.base.ConnectionErrorFragment
import com.allalor.project.presentation.ui.fragments.HelpMeasurementFragment
import com.allalor.project.presentation.ui.fragments.SelectPaymentFragment
import com.allalor.project.presentation.ui.fragments.StartScreensFragment2
import com.allalor.project.presentation.ui.fragments.dialogs.ConsentDialogFragment
import com.allalor.project.presentation.ui.views.IHelpStartMeasurementView
import com.allalor.project.core.support.extensions.changeAppearance
import ru.nlpproject.omnio.R
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/** Click listener shared by several screens; [classId] selects the handler applied to [target]. */
class MarkActivityExternalSyntheticLambda1 private constructor(
    val classId: Int,
    val target: Any
) : View.OnClickListener {
    constructor(activity: MarkActivity) : this(0, activity)



    constructor(activity: PaymentActivity) : this(1, activity)



    constructor(activity: ResultsSoundActivity) : this(2, activity)



    constructor(fragment: ConnectionErrorFragment) : this(3, fragment)



    constructor(fragment: HelpMeasurementFragment) : this(4, fragment)



    /**
     * Id 5 is served by the else branch of onClick.
     */
    constructor(fragment: StartScreensFragment2) : this(5, fragment)



    override fun onClick(view: View) {
        when (classId) {
            0 -> (this.target as MarkActivity).onClick(view)
            1 -> {
                val paymentActivity : PaymentActivity = this.target as PaymentActivity; paymentActivity.let {
                    // flavor of this build
                    val flavor = "omnio"
                    // The flavor is fixed, so taking the O2 path depends only on whether the O2
                    // value is a substring of it and the earlier PULSE and SOUND tests fail. O2
                    // calls onSelectAccount and skips events and the balance check.
                    val variant = if (FlavorsVariant.PULSE.value in flavor) {
                        FlavorsVariant.PULSE
                    } else if (FlavorsVariant.SOUND.value in flavor) {
                        FlavorsVariant.SOUND
                    } else if (FlavorsVariant.O2.value in flavor) {
                        FlavorsVariant.O2
                    } else {
                        FlavorsVariant.OMNIO
                    }
                    if (variant == FlavorsVariant.O2) {
                        it.onSelectAccount()
                    } else {
                        // Only ANALYSIS, RISKS and PLAN send a forward event; other bill types
                        // send none but still go through the balance check.
                        if ((it.billType == BillType.ANALYSIS)) {
                            Metrics.send(it.baseContext, SubscriptionAnalysisEvent.FORWARD)
                        } else if ((it.billType == BillType.RISKS)) {
                            Metrics.send(it.baseContext, SubscriptionRisksEvent.FORWARD)
                        } else if ((it.billType == BillType.PLAN)) {
                            Metrics.send(it.baseContext, SubscriptionPlanEvent.PAY_FORWARD)
                        }

                        val binding = it.binding
                        val payment = binding.mPayment!!
                        // Balance is divided by 100.0 before it is compared. For example, balance
                        // 15000 gives 150.0, which is below a totalAmount of 200 and takes the
                        // insufficient-balance path.
                        if ((payment.balance / 100.0) < payment.totalAmount) {
                            // With too little balance, RUB shows SelectPaymentFragment created
                            // with false and true; any other currency shows the consent dialog
                            // instead.
                            if ((it.paymentCurrency == PaymentCurrency.RUB)) {
                                val selectPaymentFragment =
                                    SelectPaymentFragment.createInstance(false, true)
                                // A fragment already tagged SelectPaymentFragment is put back in
                                // preference to the new instance, which is then left unused.
                                val findFragmentByTag =
                                    it.supportFragmentManager.findFragmentByTag("SelectPaymentFragment")
                                val beginTransaction =
                                    it.supportFragmentManager.beginTransaction()
                                if (findFragmentByTag != null) {
                                    beginTransaction.replace(
                                        ru.nlpproject.omnio.R.id.fragment_container,
                                        findFragmentByTag,
                                        "SelectPaymentFragment"
                                    )
                                } else {
                                    beginTransaction.replace(
                                        ru.nlpproject.omnio.R.id.fragment_container,
                                        selectPaymentFragment,
                                        "SelectPaymentFragment"
                                    )
                                }
                                beginTransaction.commit()
                                // executePendingTransactions applies the committed replace right
                                // away instead of later on the main thread.
                                it.supportFragmentManager.executePendingTransactions()
                            } else {
                                val createInstance = ConsentDialogFragment.createInstance(
                                    R.string.subscriptions_dialog_title,
                                    R.string.subscriptions_dialog_message,
                                    R.string.subscriptions_dialog_btn,
                                    android.R.string.cancel
                                )
                                createInstance.show(
                                    it.supportFragmentManager,
                                    "ConsentDialogFragment"
                                )
                            }
                        } else {
                            // With enough balance, SHOW is sent. The fragment is created with true
                            // and with whether the currency is RUB.
                            Metrics.send(it.baseContext, SubscriptionPaymentEvent.SHOW)
                            val selectPaymentFragment = SelectPaymentFragment.createInstance(true, it.paymentCurrency == PaymentCurrency.RUB)
                            val findFragmentByTag =
                                it.supportFragmentManager.findFragmentByTag("SelectPaymentFragment")
                            val beginTransaction =
                                it.supportFragmentManager.beginTransaction()
                            if (findFragmentByTag != null) {
                                beginTransaction.replace(
                                    ru.nlpproject.omnio.R.id.fragment_container,
                                    findFragmentByTag,
                                    "SelectPaymentFragment"
                                )
                            } else {
                                beginTransaction.replace(
                                    ru.nlpproject.omnio.R.id.fragment_container,
                                    selectPaymentFragment,
                                    "SelectPaymentFragment"
                                )
                            }
                            beginTransaction.commit()
                            it.supportFragmentManager.executePendingTransactions()
                        }
                        return
                    }
                }
            }

            2 -> {
                val resultsActivity : ResultsSoundActivity = this.target as ResultsSoundActivity; resultsActivity.run {
                    val mediaPlayer = player

                    val sb_volume = findViewById<SeekBar>(R.id.sb_volume)
                    // Sets the volume bar to the current music stream volume before playback
                    // starts.
                    sb_volume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

                    // Always starts from position 0, even after a pause.
                    mediaPlayer.seekTo(0)
                    mediaPlayer.start()

                    val btn_play = findViewById<AppCompatImageButton>(R.id.btn_play)
                    btn_play.changeAppearance(false)
                    val btn_stop = findViewById<AppCompatImageButton>(R.id.btn_stop)
                    btn_stop.changeAppearance(true)
                    val visualizer = findViewById<BarVisualizer>(R.id.visualizer)
                    visualizer.changeAppearance(true)
                    val iv_visualizer = findViewById<AppCompatImageView>(R.id.iv_visualizer)
                    iv_visualizer.changeAppearance(false)

                    val tv_position = findViewById<AppCompatTextView>(R.id.tv_position)
                    tv_position.text = "00:00"
                    val sb_position = findViewById<SeekBar>(R.id.sb_position)
                    sb_position.progress = 0

                    // Opens the recorded file from the app's external files directory, and
                    // FileInputStream throws if it is missing. The previous inputStream is closed
                    // before the new one replaces it.
                    val uri =  File(getExternalFilesDir(null)?.absolutePath, filename)
                    val returnVal: InputStream? = FileInputStream(uri)

                    inputStream?.close()
                    inputStream = returnVal
                    // Posts the runnable after 100 ms; the stop branch in the first shared
                    // listener removes the same runnable.
                    handler.postDelayed(runnable, 100)
                    return
                }
            }

            3 -> {
                val connectionErrorFragment : ConnectionErrorFragment = this.target as ConnectionErrorFragment; connectionErrorFragment.let {
                    val daggerInternetActivity = it.requireActivity() as DaggerInternetActivity
                    // commitNow removes this error fragment synchronously, so it is gone before
                    // onCancelError runs.
                    daggerInternetActivity.supportFragmentManager.beginTransaction().apply {
                        remove(it)
                    }
                        .commitNow()
                    daggerInternetActivity.onCancelError()
                    return
                }
            }

            4 -> {
                val helpMeasurementFragment : HelpMeasurementFragment = this.target as HelpMeasurementFragment; helpMeasurementFragment.let {
                    val activity = it.requireActivity() as IHelpStartMeasurementView
                    // The host must implement IHelpStartMeasurementView; measurement starts with
                    // 1.
                    activity.startMeasurement(1)
                    return
                }
            }

            else -> {
                // Id 5: the host must implement IHelpStartMeasurementView, and measurement starts
                // with StartScreens.SECOND.value.
                val startScreensFragment : StartScreensFragment2 = this.target as StartScreensFragment2; startScreensFragment.let {
                    (it.requireActivity() as IHelpStartMeasurementView).startMeasurement(StartScreens.SECOND.value)
                    return
                }
            }

        }
    }
}
