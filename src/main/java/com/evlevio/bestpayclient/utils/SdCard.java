/*
 * Checks that external storage is mounted and has room for a file of a given size. The result is
 * SD_CARD_NOT_EXIST, SD_CARD_SPACE_LESS, or -1 when both checks pass. Three variants share this
 * check: the first shows a toast and so needs a UI Context, the second only returns the code for
 * use on background threads, and the third also sends the code to an optional Handler.
 */
package com.evlevio.bestpayclient.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;

import com.evlevio.cashierdesk.R;
import com.evlevio.cashierdesk.financecashierdesk.widget.CustomToast;

import java.io.File;

/**
 * SD卡操作类
 */
public class SdCard {
	
	/** SD卡不正常 */
	public static final int SD_CARD_NOT_EXIST = 708;
	/** SD卡空间不足 */
	public static final int SD_CARD_SPACE_LESS = 709;

	/**
	 * 判断SD是否存在
	 * 
	 * @return true存在,false不存在
	 */
	public static boolean isSdCardExist() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取SD卡可用空间
	 * 
	 * @return 可用空间，单位为KB
	 */
	public static long getAvailaleSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize(); // 块大小
		long availableBlocks = stat.getAvailableBlocks(); // 空间块
		// Free bytes are block size times available blocks, and integer division by 1024 truncates
		// to whole KB; for example, 4096-byte blocks times 1000 blocks gives 4000.
		return (blockSize * availableBlocks) / 1024;
	}

	public static int sdCardOpera(Context context, long fileSize) {
		int errorCode = -1;
		if (!SdCard.isSdCardExist()) {
			new CustomToast(context,context.getResources().getString(R.string.sdcard_message)).show();
			errorCode = SD_CARD_NOT_EXIST;
		} else {
			long availableSize = SdCard.getAvailaleSize();
			// fileSize is compared against a KB figure, so callers must pass kilobytes; a size
			// equal to the free space passes.
			if (fileSize > availableSize) {
				new CustomToast(context,context.getResources().getString(R.string.sd_size_error)).show();
				errorCode = SD_CARD_SPACE_LESS;
			}
		}
		return errorCode;
	}
	
	/**
	 * 在后台线程执行时检测SD卡具体错误。
	 * @param fileSize
	 * @return
	 */
	public static int sdCardOperaThread(long fileSize) {
		int errorCode = -1;
		if (!SdCard.isSdCardExist()) {
			errorCode = SD_CARD_NOT_EXIST;
		} else {
			long availableSize = SdCard.getAvailaleSize();
			if (fileSize > availableSize) {
				errorCode = SD_CARD_SPACE_LESS;
			}
		}
		return errorCode;
	}
	
	public static int sdCardOperaThreadMsg(Handler handler, long fileSize) {
		int errorCode = -1;
		if (!SdCard.isSdCardExist()) {
			errorCode = SD_CARD_NOT_EXIST;
			if (handler != null) {
				handler.sendEmptyMessage(SD_CARD_NOT_EXIST);
			}
		} else {
			long availableSize = SdCard.getAvailaleSize();
			if (fileSize > availableSize) {
				errorCode = SD_CARD_SPACE_LESS;
				if (handler != null) {
					handler.sendEmptyMessage(SD_CARD_SPACE_LESS);
				}
			}
		}
		return errorCode;
	}
}
