/*
 * Holds a response code, an optional message and an optional payload of type T.
 */
package store

class AppResponse<T> {
    var code = 0
    var msg: String? = null
    var data: T? = null
}
