/*
 * Stores one typed, timed transition with its confidence as a row in the Room table transitions.
 */
package pl.belnozo.pojo

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "transitions")
data class Transition(@PrimaryKey(autoGenerate = true) val id:Long?,val type:String, val start: Long, val confidence: Int){
    /**
     * Passes a null id so that Room generates the key on insert.
     */
    @Ignore constructor(type: String, start: Long, confidence: Int) : this(null, type, start, confidence)
}
