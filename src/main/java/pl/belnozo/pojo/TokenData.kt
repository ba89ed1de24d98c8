/*
 * Holds a token, the device identifiers, a hashcode, a timestamp, the package name and a message,
 * each mapped by Gson to the JSON key of the same name.
 */
package pl.belnozo.pojo

import com.google.gson.annotations.SerializedName

data class TokenData(
    @SerializedName("token")
    val token: String,
    @SerializedName("androidID")
    val androidID: String,
    @SerializedName("advertisingID")
    val advertisingID: String,
    @SerializedName("hashcode")
    val hashcode: String,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("message")
    val message: String
)
