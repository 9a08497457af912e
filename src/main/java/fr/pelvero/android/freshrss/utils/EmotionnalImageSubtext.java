/*
 * A vertical LinearLayout that inflates its own image and text children and passes calls through
 * to them. The one-argument constructor calls the two-argument one, so building from code and from
 * XML go through the same setup.
 */
package fr.pelvero.android.freshrss.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.DrawableRes;
import fr.pelvero.android.freshrss.R;

/**
 * A picture above a text, for empty lists (layout emotional_image_subtext).
 */
public class EmotionnalImageSubtext extends LinearLayout {

    public EmotionnalImageSubtext(Context context) {
        this(context, null);
    }

    public EmotionnalImageSubtext(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        // Passing true attaches the inflated views as children of this view, which the
        // findViewById lookups in the accessors rely on.
        LayoutInflater.from(context).inflate(R.layout.emotional_image_subtext, this, true);
    }

    public CharSequence getText() {
        return this.<TextView>findViewById(R.id.emotional_image_subtext_text).getText();
    }

    public void setText(CharSequence text) {
        this.<TextView>findViewById(R.id.emotional_image_subtext_text).setText(text);
    }

    public void setImageResource(@DrawableRes int id) {
        this.<ImageView>findViewById(R.id.emotional_image_subtext_image).setImageResource(id);
    }
}
