/*
 * Immutable record pairing a package name with its version code and update time.
 */
package pl.belnozo.pojo

data class AppVersionResult(
        val packageName: String,
        val versionCode: Int,
        val updateDateInMillis: Long)
