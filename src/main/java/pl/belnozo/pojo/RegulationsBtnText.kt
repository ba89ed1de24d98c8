package pl.belnozo.pojo

/**
 * Model class for the regulations button text
 */
data class RegulationsBtnText(val text: String)
