/*
 * Marker annotation with no values, retained so reflection can detect it at runtime.
 */
package app.evririo.ai.obfuscated;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface Ignored {
}
