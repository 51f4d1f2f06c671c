/*
 * Exposes a static attach entry point, callable from Java, that takes a DialogCallback.
 */
package ui.dialog

object DialogCallbacks {
    @JvmStatic
    fun attach(callback: DialogCallback) {}
}
