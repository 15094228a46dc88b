package com.rallemex.libs.util;

/**
 * Checks of what users type or scan, and the layout of long texts.
 */
public class InputValidator {

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    public static boolean isValidPhone(String text) {
        return isPhoneNumber(text);
    }

    /** An SMS code: 4 to 6 digits. */
    public static boolean isVerifyCode(String text) {
        return text != null && text.matches("\\d{4,6}");
    }

    public static boolean isValidVerifyCode(String text) {
        return isVerifyCode(text);
    }

    /** Letters and digits only. */
    public static boolean isValid(String text) {
        return text != null && text.matches("[A-Za-z0-9]+");
    }

    /** Each paragraph trimmed and indented by two ideographic spaces. */
    public static String formatText(String text) {
        StringBuilder builder = new StringBuilder();
        for (String paragraph : text.split("\n")) {
            paragraph = paragraph.trim();
            if (paragraph.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append("\u3000\u3000").append(paragraph);
        }
        return builder.toString();
    }
}
