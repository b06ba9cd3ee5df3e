/*
 * Holds an Android Context and declares nothing else.
 */
package com.allalor.project.core.platform

import android.content.Context

class DeviceUtils(val context: Context) {

}
