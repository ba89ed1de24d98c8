/*
 * Holds the device's OS release and model, lowercased from Build by default, with caller-supplied
 * ids.
 */
package pl.belnozo.pojo.form

import android.os.Build

class Device(
        val androidOsver: String = Build.VERSION.RELEASE.toLowerCase(),
        val deviceModel: String = Build.MODEL.toLowerCase(),
        val androidId: String,
        val advertisingId: String
)
