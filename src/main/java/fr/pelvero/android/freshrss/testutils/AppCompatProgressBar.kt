package fr.pelvero.android.freshrss.testutils

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import fr.pelvero.android.freshrss.R

/*
This class allow the use of the appcompat progressbar in unit tests
 */
class AppCompatProgressBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.progressBarStyle,
    defStyleRes: Int = 0
) :
    ProgressBar(context, attributeSet, defStyleAttr, defStyleRes)
