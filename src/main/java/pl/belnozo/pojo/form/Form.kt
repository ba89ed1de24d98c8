/*
 * Bundles a person's contact details and a timestamp with device information in one immutable
 * value. The OS release and model default to lowercased Build values, so only the ids must be
 * passed in.
 */
package pl.belnozo.pojo.form

import android.os.Build

data class Form(val firstName: String,
                val lastName: String,
                val phone: String,
                val email: String,
                val timestamp: Long,
                val androidOsver: String = Build.VERSION.RELEASE.toLowerCase(),
                val deviceModel: String = Build.MODEL.toLowerCase(),
                val androidId: String,
                val advertisingId: String
) {
    override fun toString(): String {
        // Writes out every property by name, quoting each string value but leaving the timestamp
        // bare.
        return "Form(firstName='$firstName', lastName='$lastName', phone='$phone', email='$email'," +
                " timestamp=$timestamp, androidOsver='$androidOsver', deviceModel='$deviceModel', " +
                "androidId='$androidId', advertisingId='$advertisingId')"
    }
}
