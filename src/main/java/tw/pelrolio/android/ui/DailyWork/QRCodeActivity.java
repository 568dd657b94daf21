/*
 * Shows the signed-in user's UserCode as a QR image. onCreate injects the views, sets up the
 * toolbar with a back arrow, looks up the stored user and draws the encoded code pixel by pixel
 * into a bitmap. With no stored user, or when encoding fails, it shows a message and leaves the
 * image empty. The home button closes the screen.
 */
package tw.pelrolio.android.ui.DailyWork;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taltarix.android.base.activity.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;

/**
 * 二维码: the signed-in user's code as a QR code, to be shown and scanned.
 */
@ContentView(R.layout.activity_qrcode)
public class QRCodeActivity extends BaseActivity {
    /**
     * Side in pixels of both the encoded matrix and the bitmap; the two must match, since the copy
     * loop reads the matrix at every bitmap coordinate.
     */
    private static final int SIZE = 480;

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.toolbar_title)
    private TextView titleText;

    @ViewInject(R.id.iv_qrcode)
    private ImageView qrCodeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields; toolbar and title are used right after, so this must come
        // first.
        x.view().inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        titleText.setText("二维码");
        UserInfo user = UserDaoImpl.getInstance().findUserInfo();
        if (user == null) {
            showMsg("请先登录");
            return;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(user.getUserCode(), BarcodeFormat.QR_CODE, SIZE, SIZE);
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.RGB_565);
            // Copies every one of the 480 by 480 cells: set bits become black and clear bits
            // white, with i as x and j as y in both.
            for (int i = 0; i < SIZE; i++) {
                for (int j = 0; j < SIZE; j++) {
                    bitmap.setPixel(i, j, matrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
            qrCodeView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            showMsg("二维码生成失败");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
