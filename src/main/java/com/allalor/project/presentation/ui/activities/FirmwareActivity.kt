/*
 * An Android screen that reads charger status and error statistics from the BLE node, downloads
 * the latest firmware through a view model and uploads it to the node when it is newer. onCreate
 * wires both buttons, starts the two BLE reads, builds the upgrade console and subscribes to the
 * view model, and the callbacks fill text views as results arrive. onFirmwareDownloaded stores the
 * result in the shared firmware field and enables the update button only when the version
 * comparison finds a newer release. The update click then reads that field and hands both images
 * to the console.
 */
package com.allalor.project.presentation.ui.activities

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.allalor.project.core.bytesToUInt16
import com.allalor.project.core.rx.sensor.tablet.BleNode
import com.allalor.project.core.rx.sensor.tablet.FwUpgradeConsoleBlueNRG
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.sensortablet.FirmwareData
import com.allalor.project.presentation.ui.viewmodels.FirmwareViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView
import ru.nlpproject.omnio.R
import javax.inject.Inject

/**
 * A getter rather than a stored value, so each use calls BleNode.getInstance() again.
 */
private val BLE_NODE: BleNode get() = BleNode.getInstance()

class FirmwareActivity : DaggerInternetActivity(), AsyncOperationView {
    @Inject
    lateinit var factory:ViewModelProvider.Factory;
    // Null until the first download result arrives; written by onFirmwareDownloaded and read by
    // the update click.
    private var firmware:FirmwareData? = null;

    private lateinit var viewModel: FirmwareViewModel;
    private lateinit var fwUpgradeConsole: FwUpgradeConsoleBlueNRG;
    // Passed to the console before each upload; it overrides nothing, so the base callback
    // behaviour applies.
    val fwUpgradeCallback: FwUpgradeConsoleBlueNRG.FwUpgradeCallback =
        object : FwUpgradeConsoleBlueNRG.FwUpgradeCallback() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firmware)
        // viewModel and fwUpgradeConsole are assigned further down; the listeners only read them
        // when clicked, after onCreate has returned.
        findViewById<Button>(R.id.btn_download).setOnClickListener{
            findViewById<TextView>(R.id.downloadTextView).text = "Прошивка скачивается..."
            viewModel.apply {
                //drop any previous download before starting a new one
                downloadObserver.unsubscribe(false);
                downloadObserver.subscribe(useCase.getLatestFirmware(), true);
            }
        };

        findViewById<Button>(R.id.btn_update).setOnClickListener{
            val firmwareData = firmware;
            fwUpgradeConsole.setFwUpgradeCallback(fwUpgradeCallback);
            // The button is enabled only by onFirmwareDownloaded after its checks pass, so by the
            // time it can be clicked, firmware holds both images.
            fwUpgradeConsole.uploadCompressedImageFromFlash(firmwareData!!.lowerImage, firmwareData.higherImage);
        };

        //disable btn
        findViewById<Button>(R.id.btn_update).isEnabled = false;
        findViewById<TextView>(R.id.firmwareVersionTextView).text = "Текущая версия: ${BLE_NODE.currentVersion}"

        // Both reads report back through callbacks that write their own text views.
        BLE_NODE.chargerStatusReadFromADT(::onChargerStatusRead);
        BLE_NODE.errorStatisticsRead(::onErrorStatisticsRead);

        fwUpgradeConsole = FwUpgradeConsoleBlueNRG(this, BLE_NODE);

        viewModel = ViewModelProvider(this, factory)[FirmwareViewModel::class.java];
        viewModel.apply {
            // Progress goes to an empty handler; failures reach onAsyncOperationError.
            observe(this@FirmwareActivity, this@FirmwareActivity::onAsyncOperationProgress, this@FirmwareActivity::onAsyncOperationError)
            downloadObserver.observe(this@FirmwareActivity, this@FirmwareActivity::onFirmwareDownloaded)
        }
    }

    // Bits 3 and 4 of Status0 pick one of four charge states. For example, 0x08 gives Pre-charge
    // and 0x18 gives Charge done. Bits 2 and 1 add a label when clear, bit 0 when set. Bits 6 to 2
    // of Status1 each add a fault label when set. toInt keeps the sign, so a byte of 0x80 or above
    // prints as negative in the STATUS prefix. The masked bits lie below 0x80 and are unaffected.
    private fun onChargerStatusRead(Status0: Byte, Status1: Byte) {
        val mask8: Int = 0x08
        val mask16: Int = 0x10
        //check D[3] and D[4]
        val state0: Boolean = (Status0.toInt() and mask8) != 0
        val state1: Boolean = (Status0.toInt() and mask16) != 0

        var stateStatus = "STATUS: ${Status0.toInt()}, ${Status1.toInt()} "
        when {
           (!state0 && !state1) -> {stateStatus += " `Not charging` "}
           (state0 && !state1) -> {stateStatus += " `Pre-charge` "}
           (!state0 && state1) -> {stateStatus += " `Charge` "}
           else -> {stateStatus += " `Charge done` "}
        };

        //checking first status byte
        val mask8_ppm: Int = 0x04
        // Inverted test: the label is added when bit 2 is clear. Status0 0x0C keeps bit 2, so no
        // `No PPM`, but bit 1 is clear, so `Power Fail` is added.
        if(!((Status0.toInt() and mask8_ppm) != 0)) {
            stateStatus += " `No PPM` ";
        }
        val mask8_pf:Int = 0x02
        if(!((Status0.toInt() and mask8_pf) != 0)) {
            stateStatus += " `Power Fail` ";
        }
        val mask8_tr: Int = 0x01
        if((Status0.toInt() and mask8_tr) != 0) {
            stateStatus += " `In Thermal Regulation` ";
        }

        //checking second status byte
        val mask9_wf: Int = 0x40 // watchdog fault mask
        if((Status1.toInt() and mask9_wf) != 0) {
            stateStatus += " `Watchdog Fault` ";
        }
        val mask9_if: Int = 0x20
        if((Status1.toInt() and mask9_if) != 0) {
            stateStatus += " `Input Fault` ";
        }
        val mask9_ts: Int = 0x10
        if((Status1.toInt() and mask9_ts) != 0) {
            stateStatus += " `Thermal Shutdown` ";
        }
        val mask9_bo: Int = 0x08
        if((Status1.toInt() and mask9_bo) != 0) {
            stateStatus += " `Battery OVP` ";
        }
        val mask9_ste: Int = 0x04
        if((Status1.toInt() and mask9_ste) != 0) {
            stateStatus += " `Safety Timer Expiration` ";
        }

        findViewById<TextView>(R.id.chargerStatusTextView).text = stateStatus;
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {

    }

    // The result is stored even when it fails the checks, but the update button then stays
    // disabled. Success needs non-empty lower image, higher image and version.
    private fun onFirmwareDownloaded(args: EventArgs<FirmwareData>) {
        firmware = args.content;
        var isSuccess = true;
        isSuccess = isSuccess && firmware?.lowerImage?.isNotEmpty() == true;
        isSuccess = isSuccess && firmware?.higherImage?.isNotEmpty() == true;
        isSuccess = isSuccess && firmware?.version?.isNotEmpty() == true;

        if(!isSuccess) {
            findViewById<TextView>(R.id.downloadTextView).text = "Ошибка при загрузке прошивки."
        }
        else {
            findViewById<TextView>(R.id.downloadTextView).text = "Прошивка скачана. Версия: ${firmware!!.version}"

            var updateAvailable = false;
            //Getting current firmware version string.
            val oldVersionString = BLE_NODE.currentVersion
            val newVersionString = firmware!!.version;

            //Tokenize firmware versions
            val newVersionTokens: List<Int> = firmware!!.tokenize(newVersionString);
            // Both strings go through the downloaded firmware's tokenize, so old and new are split
            // the same way.
            val oldVersionTokens: List<Int> = firmware!!.tokenize(oldVersionString);

            // Lists of different length count as no update. Token lists [1,2,3] and [1,3,0] differ
            // first at (2,3), and 2 < 3, so an update is offered. Equal lists find no differing
            // pair and also give false.
            if(oldVersionTokens.size == newVersionTokens.size) {
                val differingTokens = oldVersionTokens.zip(newVersionTokens)
                    .find { (old, new) -> old != new};
                updateAvailable = if (differingTokens == null) false else
                    differingTokens.first < differingTokens.second;
            }

            if(updateAvailable) {
                findViewById<TextView>(R.id.updateTextView).text = "Прошивка готова для обновления"
                //enable btn
                findViewById<Button>(R.id.btn_update).isEnabled =true;
            }
            else {
                findViewById<TextView>(R.id.updateTextView).text = "Уже установлена последняя версия"
                //disable btn
                findViewById<Button>(R.id.btn_update).isEnabled =false;
            }
        }
    }

    // Covers failures reported by the view model observer and leaves the buttons as they were.
    private fun onAsyncOperationError(args: EventArgs<Throwable>) {
        findViewById<TextView>(R.id.downloadTextView).text = "Ошибка скачивания прошивки. " +
                "Попробуйте еще раз."
        args.content.printStackTrace()
    }

    // Byte 0 is the last reset reason and byte 1 the firmware error code. Six 2-byte counters
    // follow at offsets 2 to 13. An array shorter than 14 bytes makes copyOfRange throw.
    private fun onErrorStatisticsRead(array: ByteArray) {
        val lastReset = when(array[0].toInt()) //Last Reset Reason
        {
            1 -> "By button"
            2 -> "Radio state error"
            3 -> "Timer overrun error"
            4 -> "Internal queue overflow error"
            else -> "Unknown error: " + array[0]
        }

        val firmwareError = when(array[1].toInt()) { //Firmware Errors
            1 -> "L2CAP recombination failure"
            2 -> "GATT unexpected response"
            3 -> "GATT unexpected request"
            else -> "Unknown error: " + array[1]
        }

        val radioStateErrorCount = array.copyOfRange(2, 4).bytesToUInt16(); //Radio state error count
        val timerOverrunErrorCount = array.copyOfRange(4, 6).bytesToUInt16(); //Timer overrun error count
        val queueOverrunErrorCount = array.copyOfRange(6, 8).bytesToUInt16(); //Queue overrun error count
        val l2capRecombinationFailureCount = array.copyOfRange(8, 10).bytesToUInt16(); //L2CAP recombination failure count
        val gattUnexpectedResponseCount = array.copyOfRange(10, 12).bytesToUInt16(); //GATT unexpected response count
        val gattUnexpectedRequestCount = array.copyOfRange(12, 14).bytesToUInt16(); //GATT unexpected request count

        findViewById<TextView>(R.id.errorStatisticsTextView).text =
            "Последний сброс: " +
                    lastReset +
                    "\n" +
                    "Ошибки firmware: " +
                    firmwareError +
                    "\n" +
                    "Кол-во ошибок `Radio state error`: " +
                    radioStateErrorCount +
                    "\n" +
                    "Кол-во ошибок `Timer overrun error`: " +
                    timerOverrunErrorCount +
                    "\n" +
                    "Кол-во ошибок `Internal queue overflow error`: " +
                    queueOverrunErrorCount +
                    "\n" +
                    "Кол-во ошибок `L2CAP recombination failure`:   " +
                    l2capRecombinationFailureCount+
                    "\n" +
                    "Кол-во ошибок `GATT unexpected response`:      " +
                    gattUnexpectedResponseCount +
                    "\n" +
                    "Кол-во ошибок `GATT unexpected request`:       " +
                    gattUnexpectedRequestCount +
                    "\n"
    }
}
