/*
 * Checked IOException subtype that carries only a message, for codec failures.
 */
package com.evlevio.pay.codec;

import java.io.IOException;

public class CodecException extends IOException{
	public CodecException( String s ) {
		super( s );
	} 
}
