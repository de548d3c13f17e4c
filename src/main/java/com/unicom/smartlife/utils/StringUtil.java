/*
 * Input format checks and small string cuts. Every method accepts null and returns false, an empty
 * string, 0 or null for it instead of throwing.
 */
package com.unicom.smartlife.utils;

/**
 * 字符串校验与截取
 */
public class StringUtil {

	public static boolean isNullOrEmpty(String str) {
		// trim makes whitespace-only strings count as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 手机号：1开头的11位数字
	 */
	public static boolean isMobile(String str) {
		return str != null && str.matches("1\\d{10}");
	}

	/**
	 * 手机号或固定电话（7到8位号码，可带0开头的区号）
	 */
	public static boolean isMobileOrTel(String str) {
		// Example: "0371-12345678", "037112345678" and "12345678" all pass the second pattern, but
		// a number starting with 0 and no area code does not.
		return isMobile(str) || (str != null && str.matches("(0\\d{2,3}-?)?[1-9]\\d{6,7}"));
	}

	/**
	 * 身份证号：15位数字，或17位数字加数字或X
	 */
	public static boolean isCardNo(String str) {
		return str != null && str.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	public static boolean isNumeric(String str) {
		return str != null && str.matches("\\d+");
	}

	/**
	 * 密码为8到16位的数字与字母组合
	 */
	public static boolean passwordIsUsable(String str) {
		// The lookaheads require at least one digit and one letter, and the character class allows
		// nothing else. So "abc12345" passes, while "12345678" and "abc 1234" fail.
		return str != null && str.matches("(?=.*\\d)(?=.*[A-Za-z])[\\dA-Za-z]{8,16}");
	}

	public static boolean hasChinese(String str) {
		// matches must cover the whole string, hence the ".*" on both sides of the CJK ideograph
		// range.
		return str != null && str.matches(".*[\\u4e00-\\u9fa5].*");
	}

	/**
	 * 截取前length个字符，不足时返回原串，null返回空串
	 */
	public static String subString(String str, int length) {
		if (str == null) {
			return "";
		}
		return str.length() > length ? str.substring(0, length) : str;
	}

	/**
	 * 按双字节字符计的宽度：一个汉字计1，两个单字节字符计1（不足两个按1计）
	 */
	public static int count2BytesChar(String str) {
		if (str == null) {
			return 0;
		}
		int doubleBytes = 0, singleBytes = 0;
		for (int i = 0; i < str.length(); i++) {
			// Any char above 0xff counts as double-width, not only Chinese. For example, "ab中c"
			// gives 1 + (3 + 1) / 2 = 3.
			if (str.charAt(i) > 0xff) {
				doubleBytes++;
			} else {
				singleBytes++;
			}
		}
		return doubleBytes + (singleBytes + 1) / 2;
	}

	/**
	 * open与其后第一个close之间的文本，找不到时返回null
	 */
	public static String substringBetween(String str, String open, String close) {
		if (str == null || open == null || close == null) {
			return null;
		}
		int start = str.indexOf(open);
		if (start < 0) {
			return null;
		}
		// close is searched only after the end of open, so the same text can serve as both. For
		// example, ("a[b]c", "[", "]") gives "b".
		int end = str.indexOf(close, start + open.length());
		return end < 0 ? null : str.substring(start + open.length(), end);
	}
}
