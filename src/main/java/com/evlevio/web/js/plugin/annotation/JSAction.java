package com.evlevio.web.js.plugin.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 使用javascript调用时候使用的注解，用来标记可调用的方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSAction {

	/**
	 * @return 该方法供JS调用时使用的名称
	 */
	String value();
}
