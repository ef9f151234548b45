// Stand-in for RongCloud IMLib 5.x io.rong.imlib.MessageTag (not served by any registry): names a MessageContent
// type ("object name") and says whether it is stored (ISPERSISTED) and counted as unread (ISCOUNTED).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface MessageTag {
    /** Neither stored nor counted (e.g. typing status). */
    int NONE = 0;
    /** Stored in the local store and shown in the conversation. */
    int ISPERSISTED = 1;
    /** Stored and counted in unread totals (includes ISPERSISTED). */
    int ISCOUNTED = 3;
    /** Status message: only delivered while online, never stored. */
    int STATUS = 16;

    String value();

    int flag() default NONE;
}
