/*
 * Annotation carrying one optional string value, retained so reflection can read it at runtime.
 */
package app.evririo.ai.obfuscated;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A label that stays readable at runtime.
 */
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Label {
    String value() default "";
}
