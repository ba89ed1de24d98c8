/*
 * Describes one install record as an immutable data class whose properties Gson reads and writes
 * as JSON fields, and seven properties carry @SerializedName, so their JSON keys differ from the
 * Kotlin names.
 */
package pl.belnozo.pojo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default (id 1, appInstallTs 0, all strings empty), so an instance can be
 * built with any subset of fields; package and class are Kotlin hard keywords, and mapping them
 * through packageName and fromClasss avoids backticked names.
 */
data class InstallLog(val id: Long = 1,
                      val androidID: String = "",
                      val appInstallTs: Long = 0,
                      val installReferrer: String = "",
                      @SerializedName("installCampaignAppID")
                      val campaignAppId: String = "",
                      @SerializedName("installChannelID")
                      val channelId: String = "",
                      @SerializedName("installCampaignID")
                      val campaignId: String = "",
                      @SerializedName("installOrganicSource")
                      val organicSource: String = "",
                      @SerializedName("installOrganicMedium")
                      val organicMedium: String = "",
                      val imei: String = "",
                      @SerializedName("package")
                      val packageName: String = "",
                      @SerializedName("class")
                      val fromClasss: String = "",
                      val phoneManufacturer: String = "",
                      val phoneModel: String = "",
                      val androidVersion: String = "",
                      val operatorName: String = "",
                      val phoneNumber: String = "",
                      val advertisingID: String = "",
                      val ip: String = "",
                      val mac: String = "")
