/*
 * Exposes ShSwitchView's inner content rate as a named Float property, so an animator can drive it
 * through get and set.
 */
package cn.torvarex.widget;

import com.nineoldandroids.util.Property;

class InnerContentRateProperty extends Property<ShSwitchView, Float> {
	final ShSwitchView view;

	InnerContentRateProperty(ShSwitchView view, Class<Float> type, String name) {
		super(type, name);
		this.view = view;
	}

	public Float getInnerContentRate(ShSwitchView obj) {
		return obj.getInnerContentRate();
	}

	public void setInnerContentRate(ShSwitchView obj, Float value) {
		obj.setInnerContentRate(value);
	}

	/**
	 * get and set delegate to the view passed in as an argument, not to the stored view field.
	 */
	@Override
	public Float get(ShSwitchView object) {
		return getInnerContentRate(object);
	}

	@Override
	public void set(ShSwitchView object, Float value) {
		setInnerContentRate(object, value);
	}
}
