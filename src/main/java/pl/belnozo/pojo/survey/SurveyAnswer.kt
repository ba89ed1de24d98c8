/*
 * Groups the answers given to one survey version; answers is a Set, so entries that compare equal
 * collapse into one.
 */
package pl.belnozo.pojo.survey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SurveyAnswer(@SerializedName("identifier")
                        val identifier: Identifier,
                        val surveyId: Long,
                        val version: Int,
                        @Expose
                        @SerializedName("answers")
                        val answers: Set<Answer>) {
}
