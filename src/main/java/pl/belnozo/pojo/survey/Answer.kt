package pl.belnozo.pojo.survey

/**
 * An answer to the question questionId; type matches the question's type.
 */
interface Answer {
    val questionId: Long
    val type: String
}
