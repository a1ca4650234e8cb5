/*
 * Runtime-retained annotation with one boolean flag, encoded, which defaults to false.
 */
package app.evririo.ai.obfuscated;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoded {
   boolean encoded() default false;
}
