package pl.belnozo.pojo.survey

import java.io.Serializable

/**
 * Class represents year picker question
 */
class YearPickerQuestion(
    override val id: Long,
    override val type: String = "yearPicker",
    override val text: String,
    override val additionalText: String,
    val required: Boolean
) : Question, Serializable {
}
