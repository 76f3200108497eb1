/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which no registry here serves.
 * Written from the app's callers: marks a subscriber method and names its tag.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /**
     * Only a tag, unlike AndroidEventBus, whose annotation also takes a thread mode.
     */
    String tag() default "";
}
