/*
 * Unpacks an in-memory zip archive and picks out the lower and higher firmware images and the
 * first line of the version entry, matched by entry name. Entries are visited in archive order,
 * images are copied through FirmwareUseCase.readEntry, and other names are skipped. A missing
 * entry leaves its field null.
 */
package com.allalor.project.domain.usecases

import com.allalor.project.domain.entities.sensortablet.FirmwareData
import io.reactivex.functions.Function
import java.io.BufferedReader
import java.util.zip.ZipInputStream

class LatestFirmwareParser(private val firmwareUseCase: FirmwareUseCase) :
    Function<ByteArray, FirmwareData> {
    override fun apply(t: ByteArray): FirmwareData {
        val stream = ZipInputStream(
            t.inputStream()
        )

        var entry = stream.nextEntry

        var version: String? = null

        var lowerImage: ByteArray? = null
        var higherImage: ByteArray? = null

        while (entry != null) {
            when (entry.name) {
                "LowerApp_OTA.bin" -> {
                    lowerImage = firmwareUseCase.readEntry(stream, entry)
                }
                "version" -> {
                    val line: String = BufferedReader(stream.bufferedReader()).readLine()
                    version = line
                }
                "HigherApp_OTA.bin" -> {
                    higherImage = firmwareUseCase.readEntry(stream, entry)
                }
            }
            // A duplicate entry name overwrites the earlier value, so the last matching entry
            // wins.
            entry = stream.nextEntry
        }

        return FirmwareData(lowerImage, higherImage, version)
    }
}
