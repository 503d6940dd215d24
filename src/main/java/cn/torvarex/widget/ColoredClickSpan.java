/*
 * Clickable text span that opens the owning no-result view's wealth page and draws its text in a
 * fixed blue with no underline.
 */
package cn.torvarex.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ColoredClickSpan extends ClickableSpan {
        final ListViewNoResultView view;
        String text = null;

        public ColoredClickSpan(ListViewNoResultView view, String text) {
            this.view = view;
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
            view.openWealthPage();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#33b5e5"));  //设置文字颜色
            ds.setUnderlineText(false);  //不显示下划线
        }
    }
