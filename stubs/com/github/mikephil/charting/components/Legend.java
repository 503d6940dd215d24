// Stand-in for MPAndroidChart 2.x: whether the chart draws its legend row (colour and label per series or slice).
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
