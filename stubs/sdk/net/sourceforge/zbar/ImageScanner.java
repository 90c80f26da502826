// Stand-in for ZBar's ImageScanner (outside code, not served by a registry); decoding is handed on to ZXing.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/** Reads a Y800/GREY frame with ZXing's MultiFormatReader; the result becomes one Symbol. */
public class ImageScanner {
    final MultiFormatReader reader = new MultiFormatReader();
    SymbolSet results = new SymbolSet();

    /** Settings are taken and ignored: ZXing chooses its own sampling. */
    public int setConfig(int symbology, int config, int value) {
        return 0;
    }

    /** Returns the number of symbols found (0 or 1). */
    public int scanImage(Image image) {
        results = new SymbolSet();
        if (image.data == null || image.data.length < image.width * image.height) {
            return 0;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            results.symbols.add(new Symbol(type(result), result.getText()));
        } catch (ReaderException notFound) {
            return 0;
        } finally {
            reader.reset();
        }
        return results.symbols.size();
    }

    public SymbolSet getResults() {
        return results;
    }

    public void destroy() {
        results = new SymbolSet();
    }

    /** ZBar's number for a ZXing format; 0 for formats ZBar does not read. */
    static int type(Result result) {
        switch (result.getBarcodeFormat()) {
            case EAN_8: return 8;
            case UPC_E: return 9;
            case UPC_A: return 12;
            case EAN_13: return 13;
            case ITF: return 25;
            case RSS_14: return 34;
            case RSS_EXPANDED: return 35;
            case CODABAR: return 38;
            case CODE_39: return 39;
            case PDF_417: return 57;
            case QR_CODE: return 64;
            case CODE_93: return 93;
            case CODE_128: return 128;
            default: return 0;
        }
    }
}
