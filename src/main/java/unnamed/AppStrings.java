/*
 * Looks up a string by its name attribute in an XML file bundled on the classpath, then puts the
 * host app's label in place of a placeholder. loadString streams the file with a pull parser and
 * stops at the first matching string element. It then passes the text to replaceAppName, which
 * gets the label of the current package from getAppLabel. Two contexts are used: ContextHolder's
 * base context supplies the package name and AuthConfig.context supplies the package manager, so
 * both must be set before a lookup.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class AppStrings {
    public final String replaceAppName(String value) {
        String appName;

        // The value is returned unchanged when it is null or empty, or when no label can be found
        // for the package.
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(appName = getAppLabel(ContextHolder.getBaseContext().getPackageName()))) {
            value = value.replaceAll("~!!appName", appName);
        }
        return value;
    }

    public String getAppLabel(String packageName) {
        String appLabel = null;
        try {
            PackageManager pm = AuthConfig.context.getPackageManager();
            PackageInfo pi = null;
            try {
                // A failed lookup, such as an unknown package, is swallowed here and leaves pi
                // null, so the method returns null.
                pi = pm.getPackageInfo(packageName, 0);
            } catch (Throwable e) {
            }
            if (pi != null) {
                appLabel = pm.getApplicationLabel(pi.applicationInfo).toString();
            }
        } catch (Throwable e) {
            // Any other failure also yields null; the stack trace is printed only in debug builds.
            if (AuthConfig.debug) {
                e.printStackTrace();
            }
        }

        return appLabel;
    }

    public String loadString(String id) {
        InputStream is = null;
        String str = null;
        try {
            is = AppStrings.class.getResourceAsStream("/assets/strings.xml");

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");

            int eventType = parser.getEventType();
            boolean isRootFlag = false;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // do nothing.
                        break;
                    case XmlPullParser.START_TAG:
                        // isRootFlag latches once the resources element opens and is never
                        // cleared, so string elements are matched only after that tag.
                        if ("resources".equals(parser.getName())) {
                            isRootFlag = true;
                        }
                        if (isRootFlag && "string".equals(parser.getName())) {
                            // Only the first attribute of each string element is compared with id,
                            // so the name must come first; for example <string
                            // name="title">Hi</string> matches loadString("title").
                            String attributeValue = parser.getAttributeValue(0);
                            if (attributeValue != null && attributeValue.equals(id)) {
                                str = parser.nextText();
                                // Forcing END_DOCUMENT and continuing skips parser.next() and ends
                                // the loop at the first match, so later elements with the same
                                // name are ignored.
                                eventType = XmlPullParser.END_DOCUMENT;
                                continue;
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Throwable e) {
            // In debug builds a parse error propagates as a RuntimeException; otherwise it is
            // logged and str keeps whatever it held, null if no match was read.
            if (AuthConfig.debug) {
                throw new RuntimeException(e);
            } else {
                Logger.tag(AuthConfig.TAG).error(e);
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.tag(AuthConfig.TAG).error(e);
                }
            }
        }

        // When nothing matched, null goes through replaceAppName and comes back as null.
        return replaceAppName(str);
    }
}
