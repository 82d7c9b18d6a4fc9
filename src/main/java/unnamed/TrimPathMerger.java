/*
 * Collects trim-path modifiers and applies each of them to a given path through
 * FloatParserFactory.applyTrimPath.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class TrimPathMerger {
    public List<TrimPathContent> modifiers = new ArrayList<>();

    public void addModifier(TrimPathContent content) {
        modifiers.add(content);
    }

    public void applyTo(Path path) {
        // Runs from the last added modifier to the first, so the most recently added one is
        // applied first.
        for (int i = modifiers.size() - 1; i >= 0; i--) {
            FloatParserFactory.applyTrimPath(path, modifiers.get(i));
        }
    }
}
