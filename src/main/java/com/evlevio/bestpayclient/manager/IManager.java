package com.evlevio.bestpayclient.manager;

/**
 * 描述：
 * <p/>
 * 所有管理类的父类接口，实现各个管理类的管理接口
 * </p>
 */
public interface IManager {
	/**
	 * 统一注销
	 */
	void destory();
}
