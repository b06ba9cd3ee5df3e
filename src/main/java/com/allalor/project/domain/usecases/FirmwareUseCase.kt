/*
 * Fetches the latest firmware package bytes from the server boundary, turns them into FirmwareData
 * through LatestFirmwareParser, then applies the injected Single transformer. The parser calls
 * back into readEntry, so readEntry runs while the zip stream sits on the entry being copied.
 */
package com.allalor.project.domain.usecases

import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer
import com.allalor.project.domain.entities.sensortablet.FirmwareData
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class FirmwareUseCase(
    val serverBoundary: ServerBoundary,
    val bindByteArrayTransformer: SimpleSingleTransformer<FirmwareData>
) {
    /** Downloads the latest firmware package and reads its images and version. */
    fun getLatestFirmware(): Single<FirmwareData> =
        serverBoundary.getLatestFirmware().map(LatestFirmwareParser(this)).compose(bindByteArrayTransformer)

    fun readEntry(stream: ZipInputStream, entry: ZipEntry): ByteArray {
        val buffer = ByteArray(8192)
        val output = ByteArrayOutputStream()
        while (true) {
            // ZipInputStream reports 0 once the current entry's end is reached, so the loop stops
            // there rather than reading further.
            if (stream.available() <= 0) {
                break
            }
            val count = stream.read(buffer)
            if (count == -1) {
                break
            }
            output.write(buffer, 0, count)
        }
        return output.toByteArray()
    }
}
