/*
 * Gson maps the hashcode and partner id to snake_case keys, while token keeps its own name and can
 * be reassigned.
 */
package pl.belnozo.pojo

import com.google.gson.annotations.SerializedName

data class TokenData2(
    @SerializedName("dve_hashcode")
    val dveHashcode: String,
    var token: String,
    @SerializedName("partner_id") val partnerId: Int
)
