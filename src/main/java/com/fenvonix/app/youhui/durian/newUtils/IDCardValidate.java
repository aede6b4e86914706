/*
 * Checks an identity number by length, digits, birth date, leading area code and, for 18
 * characters, a weighted check character. It returns "" when the number is valid, or the message
 * of the first rule that fails.
 */
package com.fenvonix.app.youhui.durian.newUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class IDCardValidate {

    private static final List<String> AREA = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52",
            "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    /**
     * 校验身份证号码，合法时返回""，否则返回错误信息
     */
    public static String IDCardValidate(String id) throws ParseException {
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        // A 15 character number is widened by inserting "19" after its first six digits, so both
        // forms give a 17 digit body with the birth date at positions 6 to 14.
        String ai = id.length() == 18 ? id.substring(0, 17) : id.substring(0, 6) + "19" + id.substring(6);
        if (!ai.matches("\\d+")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        String birth = ai.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = format.parse(birth);
        // Formatting the parsed date back catches rolled-over dates: lenient parsing turns
        // 19990230 into 19990302, which differs from the input.
        if (!format.format(date).equals(birth) || date.after(new Date()) || birth.compareTo("19000101") < 0) {
            return "身份证生日无效";
        }
        if (!AREA.contains(ai.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (ai.charAt(i) - '0') * WEIGHT[i];
            }
            // Each digit is multiplied by WEIGHT at the same position, and the sum mod 11 indexes
            // CHECK: remainder 0 needs '1' and remainder 2 needs 'X'. A lowercase x is also
            // accepted.
            if (CHECK.charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
