/*
 * Checks whether external storage is mounted and has enough free space, reporting the result as a
 * return code and, in one variant, as a Handler message.
 */
package com.evlevio.web.bestpayclient.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;

import java.io.File;

public class SdCard {

	/**
	 * 获取可用空间
	 * 
	 * @return 可用空间，单位KB
	 */
	public static long getAvailaleSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Multiplies in long before dividing: 1000 free blocks of 4096 bytes give 4096000 bytes,
		// reported as 4000.
		return availableBlocks * blockSize / 1024; // 单位KB

	}

	public final static int SD_CARD_NOT_EXIST = 708;
	public final static int SD_CARD_SPACE_LESS = 709;

	/**
	 * 判断SD卡是否存在
	 */
	public static boolean isSdCardExist() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns -1 when storage is mounted and size fits, otherwise one of the two codes above; a
	 * size equal to the free space passes.
	 */
	public static int sdCardOpera(Context context, long size) {
		int ret = -1;
		if (!isSdCardExist()) {
			ret = SD_CARD_NOT_EXIST;
		} else if (size > getAvailaleSize()) {
			ret = SD_CARD_SPACE_LESS;
		}
		return ret;
	}
	
	/**
	 * 判断SD卡是否存在和可用空间是否足够
	 * * -1表示正确
	 * @param size 所需空间，单位KB
	 */
	public static int sdCardOperaThread(long size)
	{
		int ret = -1;
		if(!isSdCardExist())
		{
			ret = SD_CARD_NOT_EXIST;
		}else if(size > getAvailaleSize())
		{
			ret = SD_CARD_SPACE_LESS;
		}
		return ret;
	}
/**
 * 判断SD卡是否存在和可用空间是否足够
	 * * -1表示正确
 * @param size 所需空间，单位KB
 */
	public static int sdCardOperaThreadMsg(Handler hur,long size )
	{
		// Starts at SD_CARD_NOT_EXIST, so the missing-card branch needs no assignment; a non-null
		// Handler also gets the code as an empty message.
		int ret = SD_CARD_NOT_EXIST;
		if(!isSdCardExist())
		{
			if(null != hur)
			{
				hur.sendEmptyMessage(SD_CARD_NOT_EXIST);
			}
		}else if(size > getAvailaleSize())
		{
			if(null != hur)
			{
				hur.sendEmptyMessage(SD_CARD_SPACE_LESS);
			}
			ret = SD_CARD_SPACE_LESS;
		}else
		{
			ret = -1;
		}
		
		return ret;
	}
}
