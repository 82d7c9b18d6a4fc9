/*
 * Turns strings into bytes and dates. decodeBase64 gives an empty array for null or empty input.
 * parseDate tries, in order, the "/Date(ms)/" JSON form, a bare integer of epoch milliseconds, and
 * then ISO 8601 text through Gson's ISO8601Utils, wrapping number and parse failures in
 * RealmException.
 */
package unnamed;

import android.util.Base64;

import com.google.gson.internal.bind.util.ISO8601Utils;

import io.realm.exceptions.RealmException;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析Base64字符串及日期字符串
 */
public abstract class DateParser {
  /**
   * Group 1 captures only the millisecond digits; an optional signed offset after them is matched
   * but dropped.
   */
  public static Pattern datePattern = Pattern.compile("/Date\\((\\d*)(?:[+-]\\d*)?\\)/");  // "/Date(ts)/" or "/Date(ts+0000)/"
  public static Pattern integerPattern = Pattern.compile("-?\\d+");
  /**
   * Shared by every parseDate call and reset before each ISO 8601 parse.
   */
  public static ParsePosition parsePosition = new ParsePosition(0);


  public static byte[] decodeBase64(String data) {
    return data != null && data.length() != 0 ? Base64.decode(data, Base64.DEFAULT) : new byte[0];
  }


  public static Date parseDate(String data) {
    if (data == null || data.length() == 0) {
      return null;
    }

    // support the json date format "/Date(ts)/"
    Matcher m = datePattern.matcher(data);
    // find, not matches, so the pattern may sit inside longer text; e.g.
    // "/Date(1500000000000+0800)/" yields Date(1500000000000).
    if (m.find()) {
      String group = m.group(1);
      return new Date(Long.parseLong(group));
    }

    // support number.
    if (integerPattern.matcher(data).matches()) {
      // A digit string beyond the long range, such as twenty nines, passes the pattern but fails
      // parseLong here.
      try {
        return new Date(Long.parseLong(data));
      } catch (NumberFormatException e) {
        throw new RealmException(e.getMessage(), e);
      }
    }

    // fall back to the date text parser.
    try {
      // The parser advances this shared position, so a stale index would make the next call start
      // partway into the string.
      parsePosition.setIndex(0);
      return ISO8601Utils.parse(data, parsePosition);
    } catch (ParseException e) {
      throw new RealmException(e.getMessage(), e);
    }
  }

}
