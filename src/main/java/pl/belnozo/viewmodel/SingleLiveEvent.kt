/*
 * Delivers each value set on this LiveData at most once. setValue raises the pending flag, and the
 * wrapping observer atomically clears it before forwarding. Because of this, an observer that
 * resubscribes, for example after a configuration change, is not handed the stale value again.
 * With several observers, only the first to run receives the value, which is why a warning is
 * logged.
 */
package pl.belnozo.viewmodel

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {

        private var TAG = "SingleLiveEvent"

    }


    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        // The flag must be raised before super.setValue, because super dispatches synchronously to
        // active observers, which check the flag.
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Goes through setValue, so pending is raised and observers receive null as a bare signal.
        value = null
    }

}
