/*
 * Parses INI-style text from a UTF-8 stream one character at a time. Keys that appear before any
 * section header go into defaults, and each section gets its own Properties. load drives a small
 * state machine over 4096-character chunks, while putDefault, putValue and getValue store and read
 * the results.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class IniReader {
  public final Properties defaults = new Properties();
  public final Map<String, Properties> sections = new HashMap<String, Properties>();

  public void load(InputStream inp) throws IOException {
    BufferedReader in = new BufferedReader(new InputStreamReader(inp, "utf-8"));
    // Any exception while reading or parsing is caught and ignored, so entries stored so far
    // remain. The reader is closed in every case.
    try {
      char[] buf = new char[4096];
      StringBuilder acc = new StringBuilder();
      int n = in.read(buf, 0, buf.length);
      ParseState state = ParseState.NORMAL;
      // set after '[' until the matching ']' closes the section name
      boolean inSection = false;
      String key = null, sec = null;
      for (; n >= 0; n = in.read(buf, 0, buf.length)) {
        for (int i = 0; i < n; i++) {
          final char b = buf[i];
          // Inside a comment, everything up to a line break is dropped. The break itself then goes
          // through the switch below, so a pair written before the marker is still stored: a=1 ;x
          // stores a as 1.
          if (state == ParseState.COMMENT) {
            if (b == '\r' || b == '\n')
              state = ParseState.NORMAL;
            else
              continue;
          }

          // A backslash makes the next character literal, so an escaped = or # joins the text. An
          // escaped carriage return switches to ESC_CRNL so a following line feed is kept too,
          // which lets a value continue across a CRLF break.
          if (state == ParseState.ESCAPE) {
            acc.append(b);
            state = b == '\r' ? ParseState.ESC_CRNL : ParseState.NORMAL;
            continue;
          }

          switch (b) {
          case '=':
          case ':':
            // Only the first = or : on a line splits key from value; later ones fall through into
            // the value, so url=a:b keeps a:b.
            if (key == null) {
              key = acc.toString().trim();
              acc = new StringBuilder();
              break;
            }

            //$FALL-THROUGH$
          default:
            acc.append(b);
            break;

          case '#':
          case ';':
            state = ParseState.COMMENT;
            break;

          case '\n':
          case '\r':
            if (state == ParseState.ESC_CRNL && b == '\n') {
              state = ParseState.NORMAL;
              acc.append(b);
              break;
            }

            // A line break stores the pending pair only when a key was found and text followed it.
            // Lines without a separator are discarded, and key is reset for the next line either
            // way.
            if (acc.length() > 0) {
              String val = acc.toString().trim();
              acc = new StringBuilder();
              if (key != null) {
                if (sec == null)
                  putDefault(key, val);
                else
                  putValue(sec, key, val);
              }
            }
            key = null;
            break;

          case '[':
            // A [ anywhere drops the text gathered so far and starts collecting a section name.
            inSection = true;
            acc = new StringBuilder();
            break;

          case ']':
            if (inSection) {
              sec = acc.toString().trim();
              acc = new StringBuilder();
              // A header always installs a fresh Properties, so a section named twice keeps only
              // the values after its last header.
              sections.put(sec, new Properties());
              inSection = false;
              break;
            }
            acc.append(b);
            break;

          case '\\':
            state = ParseState.ESCAPE;
            break;
          }
        }
      }

      // Stores a final line that has no trailing line break.
      if (acc.length() > 0) {
        final String val = acc.toString().trim();
        if (key != null) {
          if (sec == null)
            putDefault(key, val);
          else
            putValue(sec, key, val);
        }
      }
    } catch (Exception err) {
    } finally {
      try {
        in.close();
      } catch (Exception cl) {
      }
    }
  }

  public void putDefault(String key, String val) {
    defaults.setProperty(key, val);
  }

  public String getValue(String sec, String key) {
    final Properties s = sections.get(sec);
    // Returns null when the section was never seen or lacks the key; defaults are not consulted.
    return s == null ? null : s.getProperty(key);
  }

  public void putValue(String sec, String key, String val) {
    Properties s = sections.get(sec);
    if (s == null) {
      s = new Properties();
      sections.put(sec, s);
    }

    s.setProperty(key, val);
  }
}
