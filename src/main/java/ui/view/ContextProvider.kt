/*
 * Each invoke builds a new PermissionChecker from the held context; the cast throws unless that
 * context is a FragmentActivity.
 */
package ui.view

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionChecker

class ContextProvider(private val context: Context) :
        () -> PermissionChecker {
    override fun invoke(): PermissionChecker =
            PermissionChecker((context as FragmentActivity))
}
