/*
 * Holds the year picked for one question; equality ignores answeredYear, so sets keep one answer
 * per question and type.
 */
package pl.belnozo.pojo.survey

/**
 * Class represents year picker answer
 */
data class YearPickerAnswer(
    override val questionId: Long,
    override val type: String = "yearPicker",
    val answeredYear: Int = 0
) : Answer {
    override fun hashCode(): Int {
        // Example: questionId 3 gives 66 plus the type's hash; the Long is truncated to Int first.
        return questionId.toInt()* 22 + type.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is YearPickerAnswer &&
            this.questionId == other.questionId &&
            this.type == other.type
        ) {
            return true
        }
        return false
    }
}
