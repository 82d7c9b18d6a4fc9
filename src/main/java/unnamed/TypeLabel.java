/*
 * Holds a title, summary and type string, each stored trimmed and with null turned into an empty
 * string. getTypeLabel maps the type "1" to a string fetched by the name clear_sdk_cache with a
 * fallback text, and returns any other type, including an empty one, as it is.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class TypeLabel {
    public String summary;
    public String title;
    public String type;

    public TypeLabel(String type, String title, String summary, String label) {
        trimType(type);
        setTitle(title);
        setSummary(summary);
        // The stored type comes from the fourth argument, label.
        setType(label);
    }

    public String getTitle() {
        return this.title;
    }

    public String getSummary() {
        return this.summary;
    }

    public void trimType(String str) {
        if (str != null) {
            str.trim();
        }
    }

    public void setType(String str) {
        if (str == null) {
            this.type = "";
        } else {
            this.type = str.trim();
        }
    }

    public void setTitle(String str) {
        if (str == null) {
            this.title = "";
        } else {
            this.title = str.trim();
        }
    }

    public void setSummary(String str) {
        if (str == null) {
            this.summary = "";
        } else {
            this.summary = str.trim();
        }
    }

    public String getTypeLabel(Context context) {
        if (TextUtils.isEmpty(this.type)) {
            return this.type;
        }
        return "1".equals(this.type) ? ApkInfoUtils.getStringOrDefault(context, "clear_sdk_cache", "\u7f13\u5b58") : this.type;
    }
}
