/*
 * Decodes barcodes from camera frames that arrive as messages. A decode message carries the frame
 * bytes in obj and the width and height in arg1 and arg2. A quit message stops the looper this
 * handler runs on. The constructor sets the reader up once for ten formats, from UPC and EAN
 * through QR and Data Matrix. Each frame is rotated a quarter turn, cropped by CameraManager into
 * a luminance source, binarized and decoded, and the outcome goes back to the callback handler as
 * decode_succeeded or decode_failed.
 */
package com.rallemex.sharebooks.util.scanner;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.rallemex.sharebooks.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

final class DecodeHandler extends Handler {

    private final MultiFormatReader multiFormatReader;
    private final Handler callBackhandler;
    private Activity activity;

    DecodeHandler(Activity activity, Handler handler) {
        this.callBackhandler = handler;
        multiFormatReader = new MultiFormatReader();
        // 设置解码支持的格式
        Hashtable<DecodeHintType, Vector<BarcodeFormat>> decodeHints = new Hashtable<>(2);
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
        // The vector was just created empty, so this branch always runs and fills the format list.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();

            // 1D
            Vector<BarcodeFormat> decodeFormats1D = new Vector<BarcodeFormat>(5);
            decodeFormats1D.add(BarcodeFormat.UPC_A);
            decodeFormats1D.add(BarcodeFormat.UPC_E);
            decodeFormats1D.add(BarcodeFormat.EAN_13);
            decodeFormats1D.add(BarcodeFormat.EAN_8);
            // Holds the four UPC/EAN formats plus four other linear formats, which is why the
            // capacity is size + 4.
            Vector<BarcodeFormat> decodeFormats2D = new Vector<BarcodeFormat>(decodeFormats1D.size() + 4);
            decodeFormats2D.addAll(decodeFormats1D);

            decodeFormats2D.add(BarcodeFormat.CODE_39);
            decodeFormats2D.add(BarcodeFormat.CODE_93);
            decodeFormats2D.add(BarcodeFormat.CODE_128);
            decodeFormats2D.add(BarcodeFormat.ITF);

            Vector<BarcodeFormat> decodeFormatsQR = new Vector<BarcodeFormat>(1);
            decodeFormatsQR.add(BarcodeFormat.QR_CODE);

            Vector<BarcodeFormat> decodeFormatsMATRIX = new Vector<BarcodeFormat>(1);
            decodeFormatsMATRIX.add(BarcodeFormat.DATA_MATRIX);

            decodeFormats.addAll(decodeFormats2D);
            decodeFormats.addAll(decodeFormatsQR);
            decodeFormats.addAll(decodeFormatsMATRIX);

        }

        // The reader tries only the formats in this list.
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        multiFormatReader.setHints(decodeHints);

        this.activity = activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            byte[] data = (byte[]) message.obj;
            int width = message.arg1;
            int height = message.arg2;
            decode(data, width, height);
        } else if (message.what == R.id.quit) {
            // On API 18 and later, quitSafely still delivers messages that are already due before
            // it stops, while quit drops everything pending.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Looper.myLooper().quitSafely();
            }else
                Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {

        long start = System.currentTimeMillis();
        // Rotate the frame by 90 degrees
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            // Pixel (x, y) moves to row x, column height-1-y of a frame whose rows are height
            // bytes long. For width 4 and height 3, data[1] (x=1, y=0) goes to
            // rotatedData[1*3+3-0-1] = rotatedData[5]. Only the first width*height bytes are read
            // and written.
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }
        if (height < 0 || width < 0) {
            height = 720;
            width = 1280;
        }
        // The rotated frame has width and height swapped
        PlanarYUVLuminanceSource source = CameraManager.get()
                .buildLuminanceSource(rotatedData, height, width);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result rawResult = null;
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // Runs whether or not decoding threw, so the reader's state is cleared before the next
            // frame.
            multiFormatReader.reset();
        }

        if (rawResult != null) {
            long end = System.currentTimeMillis();
            Log.d("ContentValues", "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
            // The Result travels in obj, and the cropped greyscale image travels in the Bundle
            // under barcode_bitmap for the callback handler to read.
            Message message = Message.obtain(callBackhandler, R.id.decode_succeeded,
                    rawResult);
            Bundle bundle = new Bundle();
            bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message message = Message.obtain(callBackhandler, R.id.decode_failed, rawResult);
            // If the callback handler is null, the message has no target and the failure is
            // dropped instead of sent.
            if (message.getTarget() != null)
                message.sendToTarget();
        }
    }
}
