/*
 * Checks that external storage is mounted and has at least the requested number of kilobytes free.
 * It reports the result by toast, by return value alone, or by a Handler message. Each check
 * returns -1 when both tests pass, SD_CARD_NOT_EXIST when storage is unmounted, and
 * SD_CARD_SPACE_LESS when space is short.
 */
package com.evlevio.bestpayclient.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ui.view.CustomToast;

import java.io.File;

public class SdCard {
	/**
	 * These codes also serve as the what field of the messages sent by sdCardOperaThreadMsg.
	 */
	public static final int SD_CARD_NOT_EXIST = 708;
	public static final int SD_CARD_SPACE_LESS = 709;
	
	public static long getAvailaleSize(){
		File file = Environment.getExternalStorageDirectory();
		StatFs statFs = new StatFs(file.getPath());
		long blockSize = statFs.getBlockSize();
		// blockSize is a long, so the product is computed in long before it is divided down to
		// kilobytes.
		return blockSize * statFs.getAvailableBlocks() / 1024;
	}
	
	public static boolean isSdCardExist(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static int sdCardOpera(Context context,long size){
		int result = -1;
		if(!isSdCardExist()){
			CustomToast customToast = new CustomToast(context, context.getResources().getString(R.string.sdcard_message));
			customToast.show();
			result = SD_CARD_NOT_EXIST;
		}else{
			// A size exactly equal to the free space passes; only a strictly larger request fails.
			if(size > getAvailaleSize()){
				CustomToast customToast = new CustomToast(context, context.getResources().getString(R.string.sd_size_error));
				customToast.show();
				result = SD_CARD_SPACE_LESS;
			}
		}
		return result;
	}
	
	public static int sdCardOperaThread(long size){
		int result = -1;
		if(!isSdCardExist()){
			result = SD_CARD_NOT_EXIST;
		}else{
			if(size > getAvailaleSize()){
				result = SD_CARD_SPACE_LESS;
			}
		}
		return result;
	}
	
	public static int sdCardOperaThreadMsg(Handler handler,long size){
		int result = -1;
		if(!isSdCardExist()){
			result = SD_CARD_NOT_EXIST;
			// A null handler skips the message, but the code is still returned.
			if(handler != null){
				handler.sendEmptyMessage(SD_CARD_NOT_EXIST);
			}
		}else{
			if(size > getAvailaleSize()){
				result = SD_CARD_SPACE_LESS;
				if(handler != null){
					handler.sendEmptyMessage(SD_CARD_SPACE_LESS);
				}
			}
		}
		return result;
	}
}
