/*
 * Full-screen dialog that shows a blurred snapshot of a container view behind its own buttons.
 * After setActivity, showOver sizes the window to the display, shows the dialog and registers a
 * pre-draw listener on the container. On the container's next draw that listener captures its
 * drawing cache and calls applyBlur, which shrinks, tints and blurs the snapshot into the dialog's
 * image view. Pressing the close button dismisses the dialog and clears the app's firstLaunch
 * flag.
 */
package cn.torvarex.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.torvarex.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.util.FastBlur;

public class BlurDialog extends Dialog implements View.OnClickListener {
    /**
     * Package-private so the pre-draw listener can pass it to applyBlur as the target view.
     */
    ImageView imageView;
    private ViewGroup container;
    private Activity activity;
    private ImageView leftButton;
    private ImageView closeButton;


    public BlurDialog(Context context) {
        super(context, R.style.BlurDialog);
        initViews();

    }


    private void initViews() {
        setContentView(R.layout.blur_dialog);
        this.imageView = (ImageView) findViewById(R.id.blur_image);
        leftButton = (ImageView) findViewById(R.id.left_btn);
        closeButton = (ImageView) findViewById(R.id.close_button);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.dialog_container);
        leftButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


    /**
     * Needs setActivity to have been called first, because the display metrics and resources come
     * from the activity.
     */
    @SuppressLint("NewApi")
    final void applyBlur(Bitmap currentBitmap,  ImageView blurImageView) {
        long startMs = System.currentTimeMillis();

        float bitmapScale = 1 / 8f;
        float blurRadius = 2f;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Calculate the size of the bitmap
        int mWidth = (int) (displayMetrics.widthPixels * bitmapScale);
        int mHeight = (int) (displayMetrics.heightPixels * bitmapScale);
        // On a 1080 x 1920 display a scale of 1/8 gives a 135 x 240 overlay, so the blur works on
        // an eighth of each dimension.
        Bitmap overlay = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);

        canvas.translate(-0, -0);
        // Scaling the canvas by the same factor maps the full-size snapshot onto the small
        // overlay, and the filter flag smooths the downsampling.
        canvas.scale(bitmapScale, bitmapScale);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(currentBitmap, 0, 0, paint);

        // Washes the shrunk image with white at alpha 150 of 255 before blurring, which lightens
        // it.
        canvas.drawARGB(150, 255, 255, 255);

        Bitmap result = FastBlur.blur(overlay, (int) blurRadius, true);

        // setBackground exists only from Jelly Bean (API 16), so older devices get the blurred
        // bitmap as the image drawable instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            blurImageView.setBackground(new BitmapDrawable(activity.getResources(), result));
        } else {
            blurImageView.setImageDrawable(new BitmapDrawable(activity.getResources(), result));
        }
        blurImageView.invalidate();
    }

    // Blur the view on pre draw
    private void blurOnPreDraw(View view) {
        // The blur waits until the container is about to draw, so its drawing cache holds laid-out
        // content.
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnPreDrawListener(new BlurPreDrawListener(this,view));
    }

    /**
     * Must be set before showOver, which returns without showing anything while activity is null.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    public void showOver(ViewGroup container) {
        if (activity == null || container == null) {
            return;
        }

        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Widens the window's layout params to the display size before the dialog is shown.
        params.width = displayMetrics.widthPixels;
        params.height = displayMetrics.heightPixels;

        this.container = container;
        this.show();
        // Registered after show(), so the listener fires on the container's next pre-draw pass.
        this.blurOnPreDraw(this.container);

        imageView.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Only the close button's id is handled; clicks from the left button and the blurred image
        // fall to default and do nothing.
        switch (v.getId()) {
            case R.id.close_button:
                if (this.isShowing()) {
                    this.dismiss();
                    // Clears the application-wide firstLaunch flag, and only when the dialog was
                    // actually showing.
                    UMApp.getInstance().firstLaunch=false;
                }
                break;
            default:
                break;
        }
    }
}
