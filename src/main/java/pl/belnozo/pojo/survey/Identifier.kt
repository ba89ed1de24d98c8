/*
 * Gson reads and writes packageName under the JSON key "package".
 */
package pl.belnozo.pojo.survey

import com.google.gson.annotations.SerializedName

data class Identifier(val androidId: String, @SerializedName("package") val packageName: String, val email: String)
