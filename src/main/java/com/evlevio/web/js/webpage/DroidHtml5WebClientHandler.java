/*
 * Message handler that the web client gives to asynchronous plugin workers.
 */
package com.evlevio.web.js.webpage;

import android.os.Handler;
import android.os.Message;

class DroidHtml5WebClientHandler extends Handler {
    final DroidHtml5WebServerClient webClient;

    DroidHtml5WebClientHandler(DroidHtml5WebServerClient webClient) {
    	this.webClient = webClient;
    }

    /**
     * Every what value, whether 0, 1 or any other, reaches super.handleMessage with no further
     * effect.
     */
    public void handleMessage(Message message) {
        switch(message.what) {    
	        case 0:  
	            break;  
	        case 1:
		        break;
	        default:     
	            break;  
        }  
        super.handleMessage(message);
    }
}
