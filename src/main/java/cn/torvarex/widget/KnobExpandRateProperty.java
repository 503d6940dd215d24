/*
 * Exposes ShSwitchView's knob expand rate as a named Float property, so an animator can drive it
 * through get and set.
 */
package cn.torvarex.widget;

import com.nineoldandroids.util.Property;

class KnobExpandRateProperty extends Property<ShSwitchView, Float> {
	final ShSwitchView view;

	KnobExpandRateProperty(ShSwitchView view, Class<Float> type, String name) {
		super(type, name);
		this.view = view;
	}

	public Float getKnobExpandRate(ShSwitchView obj) {
		return obj.getKnobExpandRate();
	}

	public void setKnobExpandRate(ShSwitchView obj, Float value) {
		obj.setKnobExpandRate(value);
	}

	/**
	 * get and set delegate to the view passed in as an argument, not to the stored view field.
	 */
	@Override
	public Float get(ShSwitchView object) {
		return getKnobExpandRate(object);
	}

	@Override
	public void set(ShSwitchView object, Float value) {
		setKnobExpandRate(object, value);
	}
}
