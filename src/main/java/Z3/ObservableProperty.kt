/*
 * Property delegate that stores one value and runs hooks around each write. Reads return the
 * stored value directly. Writes ask beforeChange first, then store the value and call afterChange
 * with the old and new values.
 */
package Z3

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty(
    initialValue: Any?,
) : ReadWriteProperty<Any?, Any?> {
    private var value: Any? = initialValue

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): Any? = value

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Any?,
    ) {
        val oldValue = this.value
        // If beforeChange returns false the write is dropped: the old value stays and afterChange
        // is never called.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    open fun beforeChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?,
    ): Boolean = true

    abstract fun afterChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?,
    )

    override fun toString(): String = "ObservableProperty(value=$value)"
}
