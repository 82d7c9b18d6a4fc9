package unnamed;

import androidx.annotation.NonNull;

import com.orhanobut.logger.LogStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds a CsvLogger: each row is stamped with the time in dateFormat and tagged with tag, and is
 * handed to the strategy set through setMessenger, which writes it.
 */
public class CsvLoggerBuilder {
    public Date date = new Date();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    public LogStrategy delegate;
    public String tag = "log";

    @NonNull
    public CsvLoggerBuilder setMessenger(@NonNull LogStrategy messenger) {
        this.delegate = messenger;
        return this;
    }

    @NonNull
    public CsvLogger build() {
        return new CsvLogger(this);
    }
}
