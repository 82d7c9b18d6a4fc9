/*
 * A FormatStrategy that turns each log call into one comma-separated line: epoch millis, formatted
 * time, level name, tag and message. It passes that line to the delegate LogStrategy. The date,
 * format, delegate and base tag all come from a CsvLoggerBuilder.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CsvLogger implements FormatStrategy {
    //-------------------- FIELDS --------------------
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    @NonNull
    public final Date date;
    @NonNull
    public final SimpleDateFormat dateFormat;
    @NonNull
    public final LogStrategy delegate;
    @Nullable
    public final String tag;


    //-------------------- CONSTRUCT --------------------
    @NonNull
    public static CsvLoggerBuilder newBuilder() {
        return new CsvLoggerBuilder();
    }

    public CsvLogger(@NonNull CsvLoggerBuilder builder) {
        DebugUtils.requireNonNull(builder);
        date = builder.date;
        dateFormat = builder.dateFormat;
        delegate = builder.delegate;
        tag = builder.tag;
    }


    //-------------------- METHODS FROM LOGGER --------------------
    @Override
    public void log(
            int level, @Nullable String tag, @NonNull String message
    ) {
        DebugUtils.requireNonNull(message);
        String formattedTag = formatTag(tag);
        // The single Date field is reused and reset to the current time on every call, so all log
        // calls share and overwrite it.
        date.setTime(System.currentTimeMillis());
        StringBuilder lineBuilder = new StringBuilder()
                .append(Long.toString(date.getTime()))
                .append(",")
                .append(dateFormat.format(date))
                .append(",")
                .append(DebugUtils.logLevelName(level))
                .append(",")
                .append(formattedTag);

        // Line separators inside the message become " <br> ", so a multi-line message stays one
        // row. For example, "a\nb" becomes "a <br> b" when the separator is "\n".
        String line = message.contains(LINE_SEPARATOR) ? message.replaceAll(LINE_SEPARATOR, " <br> ") : message;
        lineBuilder.append(",").append(line).append(LINE_SEPARATOR);

        delegate.log(level, formattedTag, lineBuilder.toString());
    }

    @Nullable
    public final String formatTag(@Nullable String secondTag) {
        // When the second tag is empty or equal to the base tag, only the base tag is used.
        // Otherwise both are joined, e.g. "App" and "Net" give "App-Net".
        if (DebugUtils.isEmpty(secondTag) || DebugUtils.contentEquals(tag, secondTag)) {
            return tag;
        }
        return tag + "-" + secondTag;
    }
}
