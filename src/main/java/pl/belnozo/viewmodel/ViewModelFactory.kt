/*
 * Creates view models from an injected map of class to provider. An exact key match is tried
 * first; otherwise the first entry whose key is a subtype of the requested class is used, so the
 * map's iteration order decides between several matches. An unknown class throws
 * IllegalArgumentException, and any exception from the provider is rethrown wrapped in
 * RuntimeException.
 */
package pl.belnozo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject
constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        var creator: Provider<ViewModel>? = creators[modelClass]

        if (creator == null)
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class " + modelClass)
        }

        try {
            // The unchecked cast holds because the chosen key is the requested class itself or one
            // of its subtypes.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }
}
