package pl.belnozo.pojo

/**
 * Only id is fixed; the other fields can be reassigned, changing equality and hashCode.
 */
data class NotificationMsg(val id: Int = 0,
                           var title: String = "",
                           var imagePath: String = "",
                           var urlFor: Int = 0,
                           var message: String = "",
                           var url: String = "",
                           var urlParam: String = "",
                           var timestamp: Long = 0)
