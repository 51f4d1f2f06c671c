/*
 * Enables the next button only while the separated password field is complete, and hides the
 * keyboard once input completes, so taps on next reach the activity only after a full entry.
 */
package ui.activity.teenager

import android.widget.Button
import com.renqiqu.live.R
import ui.util.InputUtils
import ui.view.SeparatedEditText

class TeenPswTextWatcher(private val activity: TeenPswActivity) : SeparatedEditText.TextChangedListener {
    override fun onInputComplete(charSequence: CharSequence?) {
        InputUtils.hideKeyboard(activity.findViewById<SeparatedEditText>(R.id.etPwd))
        activity.findViewById<Button>(R.id.btn_next).isEnabled = true
    }

    override fun onInputIncomplete(charSequence: CharSequence?) {
        activity.findViewById<Button>(R.id.btn_next).isEnabled = false
    }
}
