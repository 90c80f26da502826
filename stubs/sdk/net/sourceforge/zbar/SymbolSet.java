// Stand-in for ZBar's SymbolSet (outside code, not served by a registry).
package net.sourceforge.zbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SymbolSet implements Iterable<Symbol> {
    final List<Symbol> symbols = new ArrayList<Symbol>();

    @Override
    public Iterator<Symbol> iterator() {
        return symbols.iterator();
    }
}
