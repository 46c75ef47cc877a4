// Stand-in for the camera QR scanner: these machines have no camera, so the code is read from an
// image the user picks (ACTION_GET_CONTENT) and decoded with zxing. It answers as the scanner does:
// RESULT_OK with the text under "got_qr_scan_relult", or a cancel with "error_decoding_image".
package com.weltetro.qrcodescanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

public class QrCodeActivity extends AppCompatActivity {

    public static final String RESULT_EXTRA = "got_qr_scan_relult";
    public static final String ERROR_EXTRA = "error_decoding_image";
    public static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap image = BitmapFactory.decodeStream(in);
                int[] pixels = new int[image.getWidth() * image.getHeight()];
                image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
                String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
                setResult(RESULT_OK, new Intent().putExtra(RESULT_EXTRA, text));
            } catch (Exception e) {
                setResult(RESULT_CANCELED, new Intent().putExtra(ERROR_EXTRA, String.valueOf(e)));
            }
        }
        finish();
    }
}
