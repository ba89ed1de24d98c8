package pl.belnozo.pojo.survey

data class SingleChoiceAnswer(override val questionId: Long,
                               override val type: String = "singleChoice",
                               val answeredOptionId: Long = -1,
                               val ownReplyText: String = ""
) : Answer {
    /**
     * Hashes only the fields equals compares. For example, questionId 3 gives 66 plus type's hash.
     * toInt truncates ids above Int range.
     */
    override fun hashCode(): Int {
        return questionId.toInt() * 22 + type.hashCode()
    }

    // Two answers are equal when they belong to the same question, whatever option was chosen
    override fun equals(other: Any?): Boolean {
        if (other is SingleChoiceAnswer) {
            return this.questionId == other.questionId && this.type == other.type
        }
        return false
    }
}
