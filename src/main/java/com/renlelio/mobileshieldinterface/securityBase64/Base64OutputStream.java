/*
 * Output stream that Base64-encodes the bytes written to it. Each byte is packed into a 24-bit
 * buffer, and every third byte flushes four characters from the Shared alphabet to the wrapped
 * stream. close() flushes a partial group with '=' padding before closing the wrapped stream, so
 * trailing bytes reach the output only through close. A CRLF is written before a group once the
 * line holds linelength characters, and a line length of zero or less turns breaks off.
 */
package com.renlelio.mobileshieldinterface.securityBase64;

import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends OutputStream {

    private OutputStream outputStream = null;
    private int buffer = 0;
    private int bytecounter = 0;
    private int linecounter = 0;
    private int linelength = 0;

    public Base64OutputStream(OutputStream stream) {
        this(stream, 76);
    }

    public Base64OutputStream(OutputStream stream, int size) {
        this.outputStream = stream;
        this.linelength = size;
    }

    @Override
    public void close() throws IOException {
        this.commit();
        this.outputStream.close();
    }

    /**
     * 将缓冲区中最多3个字节编码为4个Base64字符写出，不足3字节时用填充符补齐，
     * 每行达到指定长度时先写出换行
     */
    protected void commit() throws IOException {
        if (this.bytecounter > 0) {
            // linecounter grows by 4 and is compared with ==, so breaks only happen when
            // linelength is a multiple of 4; with 76 that is every 19 groups, and with 10 there
            // are none.
            if (this.linelength > 0 && this.linecounter == this.linelength) {
                this.outputStream.write("\r\n".getBytes());
                this.linecounter = 0;
            }
            //依次取出缓冲区中的每6位作为字符表的下标
            char c1 = Shared.chars.charAt(this.buffer << 8 >>> 26);
            char c2 = Shared.chars.charAt(this.buffer << 14 >>> 26);
			//若不够3字节则用填充符补充
            char c3;
            // One buffered byte yields two characters plus "==", and two bytes yield three
            // characters plus "=".
            if (this.bytecounter < 2) {
                c3 = Shared.pad;
            } else {
                c3 = Shared.chars.charAt(this.buffer << 20 >>> 26);
            }
            char c4;
            if (this.bytecounter < 3) {
                c4 = Shared.pad;
            } else {
                c4 = Shared.chars.charAt(this.buffer << 26 >>> 26);
            }
            this.outputStream.write(c1);
            this.outputStream.write(c2);
            this.outputStream.write(c3);
            this.outputStream.write(c4);
            this.linecounter += 4;
            this.bytecounter = 0;
            this.buffer = 0;
        }
    }

    /**
     * @param b 
     *        写入的字节，只取低8位，每满3字节编码写进OutputStream
     */
    public void write(int b) throws IOException {
        b &= 0xFF;
        //缓冲区最多存放3字节
        //依次向左边移动16,8,0位
        this.buffer |= b << (16 - (this.bytecounter * 8));
        this.bytecounter++;
        if (this.bytecounter == 3) {
            this.commit();
        }
    }
}
