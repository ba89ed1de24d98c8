/*
 * Hands each result to the Receiver set with setReceiver. Results that arrive before a receiver is
 * set are dropped.
 */
package pl.belnozo.service

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

class WorkerResultReceiver(handler: Handler) : ResultReceiver(handler) {
    private var mReceiver: Receiver? = null

    fun setReceiver(receiver: Receiver) {
        mReceiver = receiver
    }

    interface Receiver {
        fun onReceiveResult(resultCode: Int, resultData: Bundle?)
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        mReceiver?.onReceiveResult(resultCode, resultData)
    }
}
