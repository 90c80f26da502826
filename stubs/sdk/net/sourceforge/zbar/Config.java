// Stand-in for ZBar's Config (outside code, not served by a registry).
package net.sourceforge.zbar;

public class Config {
    public static final int X_DENSITY = 256;
    public static final int Y_DENSITY = 257;
}
