/*
 * Collects ViewModelInitializer entries through register, then passes them to ViewModelFactory in
 * registration order when createFactory is called. The factory gets a new array, so registering
 * afterwards does not change a factory that was already built.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {

    private val initializers = mutableListOf<ViewModelInitializer>()

    fun <T : ViewModel> register(
        clazz: KClass<T>,
        initializer: (CreationExtras) -> T
    ) {
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }


    fun createFactory(): ViewModelProvider.Factory =
        ViewModelFactory(*initializers.toTypedArray())
}
