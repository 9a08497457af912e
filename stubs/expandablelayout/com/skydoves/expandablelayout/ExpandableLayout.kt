// Stand-in for com.skydoves.expandablelayout.ExpandableLayout, which no Maven repository serves.
package com.skydoves.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import fr.pelvero.android.freshrss.R

/**
 * Stand-in for the expandable layout library (not served here): a vertical layout showing the layout named by
 * app:expandable_parentLayout, and under it the one named by app:expandable_secondLayout, which a tap on the
 * first one unfolds or folds.
 */
class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val parentLayout: View
    val secondLayout: View

    var isExpanded = false
        private set

    init {
        orientation = VERTICAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout)
        val inflater = LayoutInflater.from(context)
        parentLayout = inflater.inflate(array.getResourceId(R.styleable.ExpandableLayout_expandable_parentLayout, 0), this, false)
        secondLayout = inflater.inflate(array.getResourceId(R.styleable.ExpandableLayout_expandable_secondLayout, 0), this, false)
        array.recycle()
        addView(parentLayout)
        addView(secondLayout)
        secondLayout.visibility = GONE
        parentLayout.setOnClickListener { if (isExpanded) collapse() else expand() }
    }

    fun expand() {
        isExpanded = true
        secondLayout.visibility = VISIBLE
    }

    fun collapse() {
        isExpanded = false
        secondLayout.visibility = GONE
    }
}
