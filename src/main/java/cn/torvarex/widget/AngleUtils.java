/*
 * Converts an angle in radians to degrees, so that π gives 180.
 */
package cn.torvarex.widget;

public class AngleUtils {

	static public double toDegrees(double radians) {
		return radians * 180 / Math.PI;
	}

}
