package com.allalor.project.core

/** The first two bytes as an unsigned 16-bit number, low byte first, as BLE devices send their counters. */
fun ByteArray.bytesToUInt16(): Int = (this[0].toInt() and 0xFF) or ((this[1].toInt() and 0xFF) shl 8)
