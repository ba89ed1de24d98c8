/*
 * Creates a new SingleChoiceListAdapter on every request, as the method has no scope and takes no
 * inputs.
 */
package pl.belnozo.di

import dagger.Module
import dagger.Provides
import pl.belnozo.adapters.SingleChoiceListAdapter

@Module
class SingleChoiceFragmentModule {
    @Provides
    fun provideSingleChoiceFragmentAdapter(): SingleChoiceListAdapter = SingleChoiceListAdapter()
}
