/*
 * Describes a date-picker survey question: the shared Question fields plus a required flag, lower
 * and upper date bounds, and alternative form text.
 */
package pl.belnozo.pojo.survey

import java.io.Serializable

/**
 * The type defaults to "datePicker", and Serializable lets instances go through Java
 * serialization.
 */
data class DatePickerQuestion(override val id: Long,
                              override val type: String = "datePicker",
                              override val text: String,
                              override val additionalText: String,
                              val required: Boolean,
                              val minDate: Long,
                              val maxDate: Long,
                              val alternativeFormText: String) :
        Question,
        Serializable
