/*
 * Passes the DAO's allLaps LiveData of notification messages straight to observers; the query is
 * obtained once, when the view model is constructed.
 */
package pl.belnozo.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import javax.inject.Inject
import pl.belnozo.db.MyDao
import pl.belnozo.pojo.NotificationMsg

class NotificationViewModel @Inject constructor(val app: Application, myDao: MyDao) : AndroidViewModel(app) {

    private val notificationList: LiveData<List<NotificationMsg>> = myDao.allLaps

    fun observeNotificationList(): LiveData<List<NotificationMsg>> = notificationList

}
