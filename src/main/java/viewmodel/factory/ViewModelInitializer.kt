/*
 * Pairs a ViewModel class with the function that builds it from CreationExtras.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer(
    val clazz: Class<*>,
    val initializer: (CreationExtras) -> ViewModel
)
