/*
 * Resolves imageUrl against the app home directory and shows the result in the top bar image view.
 * A path that lies in the APK assets is decoded from an asset stream, and any other path is loaded
 * by URI. Any exception is only printed, and the scale type and visibility are applied afterwards
 * in every case, so the bar becomes visible even when no image loaded.
 */
package com.evlevio.web.js.webpage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

class LoadTopBarImageRunnable implements Runnable {
	final DroidHtml5 droidHtml5;
	final String imageUrl;

	LoadTopBarImageRunnable( DroidHtml5 html, String url ){
		super(  );
		droidHtml5 = html;
		imageUrl = url;
	}

	@Override
	public void run( ){
		File imgFile = new File( droidHtml5.getAppHome( ), imageUrl );
		String filepath = imgFile.toString( );
		
		try{
			if( filepath.startsWith( "file:/android_asset" ) ){
				InputStream in = droidHtml5.getAssets( ).open( filepath.substring( "file:/android_asset/".length( ) ) );
				try{
					Bitmap topBarBitmap = BitmapFactory.decodeStream( in );
					droidHtml5.topBarImageView.setImageBitmap( topBarBitmap );
				}finally{
					// The finally block closes the asset stream even when decoding or
					// setImageBitmap throws.
					in.close( );
				}
			}else{
				droidHtml5.topBarImageView.setImageURI( Uri.parse( filepath ) );
			}
		}catch( Exception e ){
			e.printStackTrace( );
		}
		droidHtml5.topBarImageView.setScaleType( ImageView.ScaleType.FIT_CENTER );
		// Display header image
		droidHtml5.topBarImageView.setVisibility( View.VISIBLE );
	}
}
