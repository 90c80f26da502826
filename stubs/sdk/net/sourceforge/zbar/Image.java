// Stand-in for ZBar's Image (outside code, not served by a registry).
package net.sourceforge.zbar;

/** A frame to scan: width, height, format ("Y800"/"GREY": one luminance byte per pixel first) and bytes. */
public class Image {
    final int width;
    final int height;
    final String format;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
