/*
 * Room entity stored in the immobility table, holding start, stop and period values.
 */
package pl.belnozo.pojo

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "immobility")
data class Immobility(
        @PrimaryKey(autoGenerate = true) val id: Long?,
        val start: Long,
        val stop: Long,
        val period: Long) {
    @Ignore constructor(start: Long, stop: Long, period: Long) : this(null, start, stop, period)
}
