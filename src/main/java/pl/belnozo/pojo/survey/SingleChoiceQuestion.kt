package pl.belnozo.pojo.survey

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Class represents single choice question
 */
data class SingleChoiceQuestion(
    override val id: Long,
    override val type: String = "singleChoice",
    override val text: String,
    override val additionalText: String,
    val required: Boolean,
    val randomOrder: Boolean,
    val neutralCHoice: Int,
    val alternativeFormText: String,
    val hideBox: Boolean,
    @SerializedName("options")
    val options: ArrayList<Option>
) : Question, Serializable {}
