/*
 * A reusable label/value row: it inflates detail_item_widget_layout and keeps its icons and texts.
 * The detail widgets style it through the chaining methods showTagIcon, clearIconMargins and
 * setSubtitleColor. They then fill it with one of three setters: setData for a plain row with an
 * optional platform logo, setDataForCreadit for a row with an active badge, or setDataForStock for
 * a row with an optional sell icon. Methods that touch layout params cast them to
 * RelativeLayout.LayoutParams, so those views must sit inside a RelativeLayout in the inflated
 * layout.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.util.ImageResourceLookup;

public class DetailItemWidget extends LinearLayout {

    private ImageView tagIcon;

    private ImageView leftIcon;

    private ImageView rightIcon;

    private ImageView logoView;

    private ImageView badgeIcon;

    private TextView titleText;

    private TextView subtitleText;


    public DetailItemWidget(Context context) {
        super(context);
        initViews();
    }

    public DetailItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DetailItemWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.detail_item_widget_layout, this);
        }

        tagIcon = (ImageView)findViewById(R.id.detail_item_title_icon);
        leftIcon = (ImageView)findViewById(R.id.detail_item_title_left_icon);
        rightIcon = (ImageView)findViewById(R.id.detail_item_right_icon);
        logoView = (ImageView)findViewById(R.id.transfer_platform_logo);
        badgeIcon = (ImageView)findViewById(R.id.creadit_icon);

        subtitleText = (TextView)findViewById(R.id.detail_item_subtitle_text);
        titleText = (TextView)findViewById(R.id.detail_item_title_text);
    }


    /**
     * Zeroes the left icon's horizontal margins in place and returns this, so calls can be
     * chained.
     */
    public DetailItemWidget clearIconMargins() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)leftIcon.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        return this;
    }


    public DetailItemWidget setSubtitleColor(int color) {
        subtitleText.setTextColor(color);
        return this;
    }

    public DetailItemWidget showTagIcon() {
        tagIcon.setVisibility(VISIBLE);
        return this;
    }


    public void setData(String title, String subTitle, String platformName, boolean rightVisible) {
        titleText.setText(title);
        // A null or empty subtitle is shown as "-" instead of leaving the value blank.
        if (TextUtils.isEmpty(subTitle)) {
            subtitleText.setText("-");
        } else {
            subtitleText.setText(subTitle + "");
        }
        // Long subtitles stay on one line and are shortened in the middle, so both ends remain
        // visible.
        subtitleText.setSingleLine();
        subtitleText.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        if (TextUtils.isEmpty(platformName)) {
            logoView.setVisibility(GONE);
        } else {
            logoView.setVisibility(VISIBLE);
            String path = ImageResourceLookup.lookupIconFile(getContext(), platformName);
            if (!TextUtils.isEmpty(path)) {
                UMApp.getInstance().imageLoader.displayImage("assets://" + path, logoView);
            } else {
                logoView.setVisibility(GONE);
            }
        }

        if (rightVisible) {
            rightIcon.setVisibility(VISIBLE);
        } else {
            rightIcon.setVisibility(GONE);
            // Without the right arrow, the subtitle is pinned to the parent's right edge so it
            // takes the arrow's place.
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams)subtitleText.getLayoutParams();
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }


    public void setDataForCreadit(String pid, boolean isActive, String counts) {
        titleText.setText(pid);
        subtitleText.setText(counts);

        titleText.setAlpha(1.0f);
        rightIcon.setVisibility(VISIBLE);

        // The badge shows only for an active entry; the title and the left icon are both moved to
        // a left margin of 48 scaled width units.
        badgeIcon.setVisibility(isActive ? VISIBLE : GONE);
        RelativeLayout.LayoutParams titleLp = (RelativeLayout.LayoutParams)titleText.getLayoutParams();
        titleLp.leftMargin = UMApp.getInstance().settings.scaleWidth(48.0f);
        RelativeLayout.LayoutParams lefticonLp = (RelativeLayout.LayoutParams)leftIcon.getLayoutParams();
        lefticonLp.leftMargin = UMApp.getInstance().settings.scaleWidth(48.0f);
    }

    public void setDataForStock(String title, String subTitle, boolean activeTag) {
        titleText.setText(title);
        subtitleText.setText(subTitle);
        subtitleText.setSingleLine();
        subtitleText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // An active row swaps the right icon for the sell drawable at 30 by 30 scaled units;
        // otherwise the subtitle takes the right edge, as in setData.
        if (activeTag) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageResource(R.drawable.stock_sell);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)rightIcon.getLayoutParams();
            lp.width = UMApp.getInstance().settings.scaleWidth(30.0f);
            lp.height = UMApp.getInstance().settings.scaleHeight(30.0f);
        } else {
            rightIcon.setVisibility(GONE);
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams)subtitleText.getLayoutParams();
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }
}
