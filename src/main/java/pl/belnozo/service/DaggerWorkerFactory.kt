/*
 * WorkerFactory that creates workers through a Dagger-provided map from worker class to
 * ChildWorkerFactory, so that workers can receive injected constructor arguments.
 */
package pl.belnozo.service

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import javax.inject.Inject
import javax.inject.Provider

class DaggerWorkerFactory @Inject constructor(
    private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {

        // Picks the first key that is the named class or a subclass of it; when none matches, it
        // returns null and WorkManager falls back to its default creation.
        val entry = workerFactories.entries.firstOrNull { Class.forName(workerClassName).isAssignableFrom(it.key) }
        val factoryProvider = entry?.value ?: return null

        return factoryProvider.get()?.create(appContext, workerParameters)
    }

    interface ChildWorkerFactory {
        fun create(appContext: Context, params: WorkerParameters): ListenableWorker
    }
}
