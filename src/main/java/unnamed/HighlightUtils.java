/*
 * Returns a SpannableStringBuilder of str in which each given fragment, searched for in order, is
 * colored with the given color resource. Failures are logged and shown in a toast, and the partly
 * spanned text is still returned.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import java.util.Arrays;

/**
 * 给文本中的指定片段着色
 */

public abstract class HighlightUtils {

    public static SpannableStringBuilder buildHighlightedText(Context context, String str, int color, Object... objects) {
        Logger.error("getSpannableStringBuilder "+str+" "+Arrays.toString(objects));
        if (objects == null)
            return new SpannableStringBuilder(str);
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        try {
            int index = -1;
            int len = objects.length;
            for (int j = 0; j < len; j++) {
                String o = (String) objects[j];
                // The search resumes one past the previous match start, so repeated fragments hit
                // successive occurrences: in "a1b1" with "1", "1" the spans start at 1 and 3. A
                // missing fragment gives -1 and makes setSpan throw.
                index = str.indexOf(o, index + 1);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                        index, index + o.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                );
            }
        } catch (Exception e) {
            Logger.error("getSpannableStringBuilder 高亮文本错误 "+str+" "+Arrays.toString(objects)+"  "+e.getMessage());
            Toast.makeText(context, "高亮文本错误 "+str+" "+Arrays.toString(objects),Toast.LENGTH_LONG).show();
        }
        return builder;
    }
}
