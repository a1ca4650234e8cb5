/*
 * Runtime-retained marker, readable by reflection, whose single flag is false unless set.
 */
package app.evririo.ai.obfuscated;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingAnnotation {
    boolean encoded() default false;
}
