/*
 * A runtime-visible field annotation describing one menu tab: id, label, inactive and active
 * icons, a home flag, optional alternative icons, and text colour resources that HomeMenuBar reads
 * in allSet and setActive.
 */
package com.evlevio.bestpayclient.ui.view.menu;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MenuBar {

    int id();

    String value();

    int iconInactiveRes();

    int iconActiveRes();

    /**
     * 是否是首页
     */
    boolean isHome() default false;

    /**
     * 将会是替代非激活icon
     */
    int alternativeIconInactiveRes() default 0;

    /**
     * 将会是替代激活icon
     */
    int alternativeIconActiveRes() default 0;

    // Both colour defaults are passed by HomeMenuBar to getResources().getColor as colour resource
    // ids.
    int textInactiveColor() default 2131558440;

    int textActiveColor() default 2131558450;


}
