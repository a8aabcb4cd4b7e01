/*
 * Text view that picks one of four bundled Yanone typefaces from the customFont attribute in the
 * app namespace. It falls back to the regular weight when the attribute is absent.
 */
package gartevia.plantcare.com.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import gartevia.plantcare.com.utils.Constants;

public class TextViewCustomFont extends AppCompatTextView {
    private static final String sScheme = "http://schemas.android.com/apk/res-auto";
    private static final String sAttribute = "customFont";

    public TextViewCustomFont(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // In the layout editor the constructor returns before touching any assets.
        if (isInEditMode()) {
            return;
        }
        String typefaceName = attributeSet.getAttributeValue(sScheme, sAttribute);
        if (typefaceName == null) {
            setTypeface(CustomFont.fromString("YANONE_REGULAR").asTypeface(context));
        } else {
            setTypeface(CustomFont.fromString(typefaceName).asTypeface(context));
        }
    }

    enum CustomFont {
        YANONE_BOLD(Constants.FONT_YANONE_BOLD),
        YANONE_LIGHT(Constants.FONT_YANONE_LIGHT),
        YANONE_REGULAR(Constants.FONT_YANONE_REGULAR),
        YANONE_THIN(Constants.FONT_YANONE_THIN);

    private final String fileName;

    static CustomFont fromString(String typeface) {
        // Upper-casing with Locale.US makes "yanone_bold" match YANONE_BOLD whatever the device
        // locale; a name with no matching constant makes valueOf throw IllegalArgumentException.
        return valueOf(typeface.toUpperCase(Locale.US));
    }

    public Typeface asTypeface(Context context) {
        // Each call loads a new Typeface from the asset path held by the constant.
        return Typeface.createFromAsset(context.getAssets(), fileName);
    }

    CustomFont(String file) {
        fileName = file;
    }
    }
}
