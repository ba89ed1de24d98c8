/*
 * Creates a new MainFragmentAdapter every time one is requested, because the method carries no
 * scope annotation.
 */
package pl.belnozo.di

import dagger.Module
import dagger.Provides
import pl.belnozo.adapters.MainFragmentAdapter

@Module
class MainFragmentModule {
    @Provides
    fun provideMainFragmentAdapter(): MainFragmentAdapter = MainFragmentAdapter()
}
