package com.evlevio.web.support;

/**
 * 按类名取得主程序中的类（网页模块不直接依赖这些类）
 */
public class ReflectHelper {

	public Class<?> getClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
