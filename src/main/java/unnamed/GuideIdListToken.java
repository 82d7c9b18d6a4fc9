package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson type of the stored lists of guided home item ids. */
public final class GuideIdListToken extends TypeToken<List<Integer>> {
}
