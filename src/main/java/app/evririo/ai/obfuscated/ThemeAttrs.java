package app.evririo.ai.obfuscated;

import android.content.Context;
import android.util.TypedValue;

/**
 * Looks up attributes in the context's theme, following references to the final value. It returns
 * null, a fallback, or an exception when an attribute is absent.
 */
public abstract class ThemeAttrs {
    public static TypedValue resolve(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolve(context, attr);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN. A missing attribute or one of another type
        // returns defaultValue, and otherwise any non-zero data means true.
        return (value == null || value.type != 18) ? defaultValue : value.data != 0;
    }

    public static TypedValue resolveOrThrow(Context context, int attr, String componentName) {
        TypedValue value = resolve(context, attr);
        if (value != null) {
            return value;
        }
        // The message names the component and the attribute's resource name to help fix the theme.
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", componentName, context.getResources().getResourceName(attr)));
    }
}
