/*
 * Declares a single method, destory, for managers to implement.
 */
package com.evlevio.bestpayclient.bll.mananger;

public interface IManager {
	 void  destory();
}
