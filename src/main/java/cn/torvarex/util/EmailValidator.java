/*
 * Validates e-mail text against one precompiled pattern, and null returns false.
 */
package cn.torvarex.util;

import java.util.regex.Pattern;

/**
 * Checks the form of an e-mail address: name@domain.tld.
 */
public class EmailValidator {

	/**
	 * At least one dot-separated label must follow the domain, so a bare host after the @ fails.
	 */
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isValid(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
