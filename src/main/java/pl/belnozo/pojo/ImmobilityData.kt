/*
 * Bundles device and advertising identifiers, a hashcode and a package name with a list of
 * Immobility rows.
 */
package pl.belnozo.pojo

data class ImmobilityData(
        val androidID: String,
        val advertisingID: String,
        val hashcode: String,
        val packageName: String,
        val data: List<Immobility>)
