package pl.belnozo.pojo.survey

/**
 * A survey question; type ("singleChoice", "yearPicker", "datePicker") picks the implementation.
 */
interface Question {
    val id: Long
    val type: String
    val text: String
    val additionalText: String
}
