/*
 * Defines the Room entity stored as rows of the notifications table.
 */
package pl.belnozo.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications")
data class NotificationMsg(@PrimaryKey(autoGenerate = true) val id: Int = 0,
                           var title: String = "",
                           var imagePath: String = "",
                           var urlFor: Int = 0,
                           var message: String = "",
                           var url: String = "",
                           var urlParam: String = "",
                           var timestamp: Long = 0)
