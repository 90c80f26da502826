// Stand-in for ZBar's Symbol (outside code, not served by a registry).
package net.sourceforge.zbar;

/** A decoded symbol: its ZBar type number (for example 64 QR code, 13 EAN-13, 34 DataBar) and text. */
public class Symbol {
    final int type;
    final String data;

    Symbol(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
