/*
 * Tab text view that switches between a normal and a selected pixel size and can make the selected
 * state bold. Both sizes and the bold flag come from attributes, and each size defaults to the
 * current text size.
 */
package ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.renqiqu.live.R

class TabSizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var selectedSize = 0
    var normalSize = 0
    private var bold = false

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // When bold is off, selecting keeps whatever typeface was set before; only deselection
        // resets it to normal.
        if (selected) {
            if (bold) {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize.toFloat())
        } else {
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize.toFloat())
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TabSizeTextView)
        if (a != null) {
            // Example: with no size attributes and a 42px text size, both sizes become 42, so
            // selection changes nothing in size.
            selectedSize = a.getDimensionPixelSize(2, textSize.toInt())
            normalSize = a.getDimensionPixelSize(1, textSize.toInt())
            bold = a.getBoolean(0, false)
            if (!normalSize.equals(textSize)) {
                // Applies the normal size, so the unselected look shows before any setSelected
                // call.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize.toFloat())
            }
            a.recycle()
        }
    }
}
