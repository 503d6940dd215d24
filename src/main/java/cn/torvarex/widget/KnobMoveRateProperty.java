/*
 * Exposes ShSwitchView's knob move rate as a named Float property, so an animator can drive it
 * through get and set.
 */
package cn.torvarex.widget;

import com.nineoldandroids.util.Property;

class KnobMoveRateProperty extends Property<ShSwitchView, Float> {
	final ShSwitchView view;

	KnobMoveRateProperty(ShSwitchView view, Class<Float> type, String name) {
		super(type, name);
		this.view = view;
	}

	public Float getKnobMoveRate(ShSwitchView obj) {
		return obj.getKnobMoveRate();
	}

	public void setKnobMoveRate(ShSwitchView obj, Float value) {
		obj.setKnobMoveRate(value);
	}

	/**
	 * get and set delegate to the view passed in as an argument, not to the stored view field.
	 */
	@Override
	public Float get(ShSwitchView object) {
		return getKnobMoveRate(object);
	}

	@Override
	public void set(ShSwitchView object, Float value) {
		setKnobMoveRate(object, value);
	}
}
