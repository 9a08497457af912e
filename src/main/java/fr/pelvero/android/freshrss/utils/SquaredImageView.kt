/*
 * An image view that measures as usual, then makes its height equal to its measured width.
 */
package fr.pelvero.android.freshrss.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view as high as it is wide.
 */
class SquaredImageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatImageView(context, attributeSet) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height spec is ignored, so a view 120 px wide is also 120 px tall.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
