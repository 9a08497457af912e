/*
 * Animates the action bar's home icon between three bars and a cross as the navigation drawer
 * slides. The listener turns drawer events into a progress value from 0 to 1. The private drawable
 * draws bars below 0.5 and a cross from 0.5 up. Every callback acts only while the NavController's
 * isTopLevelDestination is true, so the icon is left alone elsewhere.
 */
package fr.pelvero.android.freshrss.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import fr.pelvero.android.freshrss.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class BurgerMenuDrawerListener(
    private val supportActionBar: ActionBar,
    private val navigation: NavController
) :
    DrawerLayout.DrawerListener {

    /**
     * One drawable instance is shared by all callbacks, so progress set during a slide is what the
     * installed indicator draws.
     */
    private val drawable = HamburgerCrossDrawable(supportActionBar.themedContext)

    /**
     * Installs the drawable as the home indicator on each state change, so slides that follow
     * animate this drawable.
     */
    override fun onDrawerStateChanged(newState: Int) {
        if (navigation.isTopLevelDestination) {
            supportActionBar.setHomeAsUpIndicator(drawable)
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        if (navigation.isTopLevelDestination) {
            setPosition(slideOffset)
        }
    }

    /**
     * Resets to bars (progress 0) and sets the open-drawer description, since the next tap opens
     * it.
     */
    override fun onDrawerClosed(drawerView: View) {
        if (navigation.isTopLevelDestination) {
            supportActionBar.setHomeActionContentDescription(R.string.navigation_drawer_open)
            setPosition(0f)
        }
    }

    /**
     * Snaps fully to the cross (progress 1) and sets the close description.
     */
    override fun onDrawerOpened(drawerView: View) {
        if (navigation.isTopLevelDestination) {
            supportActionBar.setHomeActionContentDescription(R.string.navigation_drawer_close)
            setPosition(1f)
        }
    }

    private fun setPosition(position: Float) {
        drawable.progress = position
    }

    private class HamburgerCrossDrawable(context: Context) : Drawable() {
        private val paint = Paint()

        /**
         * Values are clamped, e.g. 1.2 becomes 1, and every assignment triggers a redraw.
         */
        var progress: Float = 0f
            set(value) {
                field = value.coerceIn(0f, 1f)
                invalidateSelf()
            }
        private val size: Int
        private val barLength: Float
        private val gapBetweenBars: Float
        private val halfBarLengh: Float
        private val crossHeight: Float

        /**
         * Color and thickness live in the paint. Their setters redraw only when the value really
         * changes.
         */
        private var color: Int
            get() = paint.color
            set(value) {
                if (paint.color != value) {
                    paint.color = value
                    invalidateSelf()
                }
            }

        private var thickness: Float
            get() = paint.strokeWidth
            set(value) {
                if (paint.strokeWidth != value) {
                    paint.strokeWidth = value
                    invalidateSelf()
                }
            }

        init {
            paint.apply {
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.MITER
                strokeCap = Paint.Cap.BUTT
                isAntiAlias = true
            }

            // Reads size, thickness, color, bar length and gap from the theme's drawerArrowStyle.
            // The array must be recycled after the last read.
            val array = context.theme.obtainStyledAttributes(
                null,
                androidx.appcompat.R.styleable.DrawerArrowToggle,
                R.attr.drawerArrowStyle,
                0
            )

            size = array.getDimensionPixelSize(androidx.appcompat.R.styleable.DrawerArrowToggle_drawableSize, 0)
            thickness = array.getDimension(androidx.appcompat.R.styleable.DrawerArrowToggle_thickness, 0f)
            color = array.getColor(androidx.appcompat.R.styleable.DrawerArrowToggle_color, Color.WHITE)
            // Bar length is rounded to whole pixels, e.g. 17.6 becomes 18.
            barLength =
                array.getDimension(androidx.appcompat.R.styleable.DrawerArrowToggle_barLength, 0f).roundToInt()
                    .toFloat()
            gapBetweenBars =
                array.getDimension(
                    androidx.appcompat.R.styleable.DrawerArrowToggle_gapBetweenBars,
                    dpToPx(context, 3f)
                )
            halfBarLengh = barLength / 2f
            // The cross size is a fixed 16dp, not a theme value.
            crossHeight = dpToPx(context, 16f)
            array.recycle()
        }

        override fun draw(canvas: Canvas) {
            if (progress < 0.5f) {
                drawHamburger(canvas)
            } else {
                drawCross(canvas)
            }
        }

        /**
         * Width goes from the longer of barLength and crossHeight at progress 0 to the shorter at
         * 0.5. For example, with bars of 18 and a cross of 16, the width is 18 at 0 and 17 at
         * 0.25.
         */
        private fun drawHamburger(canvas: Canvas) {
            val cx = bounds.exactCenterX()
            val cy = bounds.exactCenterY()
            val shorterLength = min(barLength, crossHeight)
            val longerLength = max(barLength, crossHeight)
            val lengthDifference = longerLength - shorterLength
            val halfWidth = (shorterLength + (1 - progress * 2) * lengthDifference) / 2

            val left = cx - halfWidth
            val right = cx + halfWidth
            canvas.drawLine(left, cy, right, cy, paint)

            // The factor runs from -1 at progress 0 to 0 at 0.5, so the outer bars start
            // gap+thickness from the centre and merge into the middle bar. For example, with a gap
            // of 3 and a thickness of 2, the offset is 5 at 0 and 2.5 at 0.25.
            val outerBarOffset = (gapBetweenBars + thickness) * ((progress - 0.5f) * 2)
            val topBarY = cy - outerBarOffset
            canvas.drawLine(left, topBarY, right, topBarY, paint)

            val bottomBarY = cy + outerBarOffset
            canvas.drawLine(left, bottomBarY, right, bottomBarY, paint)
        }

        private fun drawCross(canvas: Canvas) {
            val cx = bounds.exactCenterX()
            val cy = bounds.exactCenterY()

            // halfRise is 0 at progress 0.5, giving two overlapping flat lines. At 1 it is
            // crossHeight/2, so the lines become the diagonals of a crossHeight square, e.g. ±8px
            // each way for 16px.
            val halfRise = (crossHeight / 2) * ((progress - 0.5f) * 2)

            val upperY = cy - halfRise
            val lowerY = cy + halfRise

            // One line falls from left to right and the other rises, both spanning crossHeight
            // horizontally.
            canvas.drawLine(
                cx - crossHeight / 2,
                upperY,
                cx + crossHeight / 2,
                lowerY,
                paint
            )
            canvas.drawLine(
                cx - crossHeight / 2,
                lowerY,
                cx + crossHeight / 2,
                upperY,
                paint
            )
        }

        /**
         * Redraws only when the alpha changes. A color filter, by contrast, always triggers a
         * redraw.
         */
        override fun setAlpha(alpha: Int) {
            if (alpha != paint.alpha) {
                paint.alpha = alpha
                invalidateSelf()
            }
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }

        /**
         * Reported as translucent because the drawable only strokes lines over a transparent
         * background.
         */
        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        /**
         * Both intrinsic dimensions come from the theme's drawableSize, and are 0 if the theme
         * does not set it.
         */
        override fun getIntrinsicHeight(): Int {
            return size
        }

        override fun getIntrinsicWidth(): Int {
            return size
        }

        private fun dpToPx(context: Context, dip: Float): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dip,
                context.resources.displayMetrics
            )
        }
    }
}
