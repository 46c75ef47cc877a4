/*
 * Draws the logged-in user's mobile number as a QR code for another device to scan. The payload is
 * a JSON object whose single username key holds the session mobile number. It is encoded to a 400
 * by 400 bit matrix and copied into a bitmap one pixel at a time. Any failure while building or
 * encoding is recorded and leaves the image empty.
 */
package com.weltetro.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weltetro.R;

import org.json.JSONObject;

import logging.Logger;
import session.SessionManager;

/** The logged-in user's own QR code, {"username": <mobile>}, for a payer to scan. */
public class QRCodeActivity extends AppCompatActivity {

    public ImageView qrImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        SessionManager session = new SessionManager(this);
        session.applyWindowStyle(getWindow(), getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.my_qr_code));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        qrImage = findViewById(R.id.qr_image);
        ((TextView) findViewById(R.id.qr_number)).setText(session.getMobileNumber());
        try {
            // JSONObject.put returns the same object, so this one expression builds {"username":
            // mobile} and serialises it.
            String code = new JSONObject().put("username", session.getMobileNumber()).toString();
            // For a 400 by 400 matrix, the loops below make 160,000 setPixel calls.
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    // Set bits become black modules and unset bits white, so the background is
                    // opaque rather than transparent.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            qrImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            // On failure the number text above is still shown; only the image is missing.
            Logger.getInstance().recordException(e);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
