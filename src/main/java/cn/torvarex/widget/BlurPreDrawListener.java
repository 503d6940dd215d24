/*
 * One-shot pre-draw listener that snapshots a view through its drawing cache and hands the bitmap
 * to the dialog's applyBlur, targeting the dialog's image view.
 */
package cn.torvarex.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        final BlurDialog dialog;
        private final View view;

        BlurPreDrawListener(BlurDialog dialog, View view) {
            this.dialog = dialog;
            this.view = view;
        }

        @Override
        public boolean onPreDraw() {
            try{
            // Unregisters itself first so the snapshot is taken only once.
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bmp = view.getDrawingCache();
            dialog.applyBlur(bmp, dialog.imageView);
            // The cache is released only after applyBlur has finished reading the bitmap.
            view.destroyDrawingCache();
            }catch (Exception e){
                e.printStackTrace();
            }
            // Any failure is printed and swallowed, and returning true lets the draw go ahead.
            return true;
        }
    }
