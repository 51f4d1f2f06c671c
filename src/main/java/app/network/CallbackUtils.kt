/*
 * Extensions on ResultCallback: showToast briefly shows a non-null msg and ignores code; onError
 * does nothing.
 */
package app.network

import android.widget.Toast
import ui.global.AppStatus

fun HttpHelper.ResultCallback.showToast(code: String, msg: String?) {
    if (msg == null) return
    Toast.makeText(AppStatus.instance, msg, Toast.LENGTH_SHORT).show()
}

fun HttpHelper.ResultCallback.onError(throwable: Throwable) {

}
