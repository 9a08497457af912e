/*
 * Binds a two-view layout, an image and a text, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate adds the layout's children
 * to the parent and then binds that parent, so the two views are looked up beneath it.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.pelvero.android.freshrss.R;

import java.util.Objects;

public final class EmotionalImageSubtextBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView emotionalImageSubtextImage;

    @NonNull
    public final TextView emotionalImageSubtextText;

    private EmotionalImageSubtextBinding(@NonNull View rootView,
            @NonNull AppCompatImageView emotionalImageSubtextImage,
            @NonNull TextView emotionalImageSubtextText) {
        this.rootView = rootView;
        this.emotionalImageSubtextImage = emotionalImageSubtextImage;
        this.emotionalImageSubtextText = emotionalImageSubtextText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmotionalImageSubtextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is both the inflation target and the bound root, so it cannot be null here.
        Objects.requireNonNull(parent, "parent");
        // No attach flag is passed, so the inflated views are always added to parent.
        inflater.inflate(R.layout.emotional_image_subtext, parent);
        return bind(parent);
    }

    @NonNull
    public static EmotionalImageSubtextBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id currently being looked up, so after a break it names the first
        // missing view.
        missingId: {
            id = R.id.emotional_image_subtext_image;
            AppCompatImageView emotionalImageSubtextImage = ViewBindings.findChildViewById(rootView, id);
            if (emotionalImageSubtextImage == null) {
                break missingId;
            }

            id = R.id.emotional_image_subtext_text;
            TextView emotionalImageSubtextText = ViewBindings.findChildViewById(rootView, id);
            if (emotionalImageSubtextText == null) {
                break missingId;
            }

            return new EmotionalImageSubtextBinding(rootView, emotionalImageSubtextImage,
                    emotionalImageSubtextText);
        }
        // The resource name makes the failure message readable instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
