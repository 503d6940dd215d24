/*
 * A seek bar that snaps to six fixed positions, each tied to one deposit term, with a row of term
 * labels built from the same list. After setDesData supplies the terms, releasing the thumb moves
 * it to the nearest step and reports that step's index and KPDepositDue to the listener. Once a
 * listener is set, the term list must hold at least six items, because the release handler indexes
 * it up to 5.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPDepositDue;

import java.util.ArrayList;
import cn.torvarex.R;

public class FixStepSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener{

    private SeekBar seekBar;
    private ArrayList<KPDepositDue> depositDues;
    private OnDepositSelectListener seekChangeListener;
    /**
     * Index 0 to 5 of the last snapped step; it starts at 0.
     */
    private int stepIndex;
    private LinearLayout labelContainer;

    public FixStepSeekBar(Context context) {
        super(context);
        initView();
    }

    public FixStepSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FixStepSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if (layoutInflater != null) {
            layoutInflater.inflate(R.layout.view_balance_deposit_step_seek_bar, this);
        }
        labelContainer = (LinearLayout)findViewById(R.id.seek_label_container);
        seekBar = (SeekBar)findViewById(R.id.step_seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Intermediate progress is ignored; snapping and notification happen only on release.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = this.seekBar.getProgress();

        // snap to the nearest of six steps
        if(progress<10){
            // Each range is 20 wide and centred on 0, 20, 40, 60, 80 or 100, so a release at 47
            // snaps to 40 (step 2) and a release at 90 snaps to 100 (step 5).
            stepIndex = 0;
            this.seekBar.setProgress(0);
        }else if(progress>=10 && progress<30){
            this.seekBar.setProgress(20);
            stepIndex = 1;
        }else if(progress>=30 && progress<50){
            this.seekBar.setProgress(40);
            stepIndex = 2;
        }else if(progress>=50 && progress<70) {
            this.seekBar.setProgress(60);
            stepIndex = 3;
        }else if(progress>=70 && progress<90){
            this.seekBar.setProgress(80);
            stepIndex = 4;
        }else if(progress>=90){
            this.seekBar.setProgress(100);
            stepIndex = 5;
        }
        // With a listener set, depositDues must be non-null and hold at least stepIndex+1 items,
        // or this lookup throws.
        if(seekChangeListener != null){
            KPDepositDue dueItem = depositDues.get(stepIndex);
            seekChangeListener.onDepositChosen(stepIndex, dueItem);
        }
    }

    /**
     * Adds one label per term in list order. Labels from earlier calls are not removed, so calling
     * this twice doubles them.
     */
    public void setDesData(ArrayList<KPDepositDue> depositDues) {
        this.depositDues = depositDues;
        for(int i=0;i<this.depositDues.size();i++){
            KPDepositDue dueItem = this.depositDues.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(dueItem.name);
            tv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            // The text size comes from the app-wide scaler applied to 24.
            tv.setTextSize(UMApp.getInstance().settings.scaleTextSize(24));
            tv.setTextColor(getResources().getColor(R.color.text_des_bottom));
            labelContainer.addView(tv);
            // The params are read after addView because addView assigns the LinearLayout's default
            // params. Weight 1 then makes all labels share the container's spare space equally.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)tv.getLayoutParams();
            lp.weight = 1;
        }
    }
    public void setOnSeekChangeListener(OnDepositSelectListener seekChangeListener){
        this.seekChangeListener = seekChangeListener;
    }
}
