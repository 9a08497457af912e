/*
 * Data-binding adapters that let layouts set a TextView's font style from a string and an
 * ImageView's image from a Bitmap, a resource id or a Drawable. The srcCompat attribute is routed
 * through the same image logic as android:src.
 */
package fr.pelvero.android.freshrss.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter

/*
Via this BindingAdapter, we can set the font style for the TextView in layouts
 */
@BindingAdapter("font")
fun textStyle(textView: TextView, typeface: String) {
    // Each style is derived from the view's current typeface, so its family is kept. Any string
    // other than the three listed, such as "regular", falls back to NORMAL.
    textView.typeface = when (typeface) {
        "bold" -> Typeface.create(textView.typeface, Typeface.BOLD)
        "italic" -> Typeface.create(textView.typeface, Typeface.ITALIC)
        "bold_italic" -> Typeface.create(textView.typeface, Typeface.BOLD_ITALIC)
        else -> Typeface.create(textView.typeface, Typeface.NORMAL)
    }
}

/*
Via this custom binding, we extend the android:src to accept a Bitmap object
 */
@BindingAdapter("android:src")
fun setImageViewResource(imageView: ImageView, resource: Any?) {
    // Checked in order: Bitmap, Int resource id, Drawable. A null or any other type clears the
    // image to a transparent color instead of leaving the old one.
    when (resource) {
        is Bitmap -> imageView.setImageBitmap(resource)
        is Int -> imageView.setImageResource(resource)
        is Drawable -> imageView.setImageDrawable(resource)
        else -> imageView.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

/**
 * Gives app:srcCompat on AppCompatImageView the same accepted types and null handling as
 * android:src.
 */
@BindingAdapter("srcCompat")
fun setImageViewResourceCompat(imageView: AppCompatImageView, resource: Any?) {
    setImageViewResource(imageView, resource)
}
