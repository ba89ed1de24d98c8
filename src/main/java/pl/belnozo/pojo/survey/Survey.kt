/*
 * Defines a stored survey: a Room entity in the surveys table keyed by surveyId, whose questions
 * come from the JSON field questions via Gson.
 */
package pl.belnozo.pojo.survey

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "surveys")
data class Survey (@PrimaryKey val surveyId: Long,
              val version: Int,
              val name: String,
              val validity: Long,
              val questionNumber: Int,
              var welcomeText: String = "",
              @Expose
              @SerializedName("questions")
              val questions: ArrayList<Question>
)
