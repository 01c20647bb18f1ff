// Stand-in for com.yzq.zxinglibrary.android.CaptureActivity (the yzq zxing library's scan screen, not served).
// There is no camera here: the screen decodes a picture instead, named by the file path in extra "picturePath"
// or handed to decode(Bitmap), with the served zxing core. A code found ends the screen with RESULT_OK and
// extra "codedContent"; back ends it with RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;

public class CaptureActivity extends Activity {
    public static final String EXTRA_PICTURE_PATH = "picturePath";
    private TextView hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("将二维码放入框内，即可自动扫描");
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config != null && config.getReactColor() != 0) {
            hint.setTextColor(getResources().getColor(config.getReactColor()));
        }
        setContentView(hint);
        // Without the picturePath extra nothing is decoded and the screen waits for back, unlike
        // the library's screen, which scans with the camera.
        String path = getIntent().getStringExtra(EXTRA_PICTURE_PATH);
        if (path != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                decode(bitmap);
            } else {
                hint.setText("无法读取图片");
            }
        }
    }

    /** Finishes with the content when the picture holds a code; otherwise says so and stays open. */
    public void decode(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        try {
            String content = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            setResult(RESULT_OK, new Intent().putExtra("codedContent", content));
            finish();
        } catch (NotFoundException e) {
            hint.setText("未识别到二维码");
        }
    }
}
