/*
 * Renders text as a QR code bitmap with ZXing and can stamp a logo over its centre. Each cell of
 * the encoded BitMatrix becomes a black or white pixel in an ARGB_8888 bitmap.
 */
package com.cynemex.ai18_version2.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

    /**
     * Draws content as a black-on-white QR code of width x height pixels, with the logo (if any)
     * in the middle fifth. Returns null when the content cannot be encoded.
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content encode; a MARGIN of 1 keeps the quiet zone to one module
        // rather than the writer's wider default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: pixel (x, y) goes to index y * width + x, so
                    // (3, 2) at width 200 is index 403.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            if (logo != null) {
                // A bitmap built from a pixel array is immutable, so the Canvas needs a mutable
                // copy.
                Bitmap withLogo = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                int w = width / 5, h = height / 5;
                // The box is centred and a fifth of each side: for 500×500 it is 100×100, from
                // (200, 200) to (300, 300), and the logo is scaled to fill it.
                Rect dst = new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
                new Canvas(withLogo).drawBitmap(logo, null, dst, null);
                return withLogo;
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
