// Stand-in for RongCloud IMLib's @MessageTag (not served by any registry): names a MessageContent type on the
// wire (value = object name) and says how it is kept (flag bits: 1 = stored in the conversation, 2 = counted
// as unread; 0 and 16 = neither).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 3;
    int STATUS = 16;

    String value();

    int flag() default ISCOUNTED;
}
