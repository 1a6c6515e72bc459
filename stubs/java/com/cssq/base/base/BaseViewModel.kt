// Stand-in for the maker's base SDK (com.cssq.base): the ViewModel base whose repository is made
// from its type argument.
package com.cssq.base.base

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

open class BaseViewModel<R : Any> : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val repository: R by lazy {
        var c: Class<*>? = javaClass
        var repoClass: Class<*> = Any::class.java
        while (c != null) {
            val type = c.genericSuperclass
            if (type is ParameterizedType && type.rawType == BaseViewModel::class.java) {
                val arg = type.actualTypeArguments[0]
                if (arg is Class<*>) repoClass = arg
                break
            }
            c = c.superclass
        }
        repoClass.getDeclaredConstructor().newInstance() as R
    }
}
