/*
 * Bundles a list of Transition rows with the device identifiers, hashcode and package name.
 */
package pl.belnozo.pojo

data class TransitionData(
    val androidID:String,
    val advertisingID:String,
    val hashcode:String,
    val packageName:String,
    val data:List<Transition>
)
