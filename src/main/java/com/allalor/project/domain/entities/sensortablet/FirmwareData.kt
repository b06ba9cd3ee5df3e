package com.allalor.project.domain.entities.sensortablet

data class FirmwareData(val lowerImage: ByteArray?, val higherImage: ByteArray?, val version: String?) {
    // Splits a dotted version string into its numeric parts
    fun tokenize(version: String?): List<Int> {
        return version?.split(".")?.map { it.toInt() } ?: listOf(0)
    }
}
