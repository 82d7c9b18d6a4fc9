// Stands in for Tencent X5's JsPromptResult (a JS prompt's result): only named in the callbacks the code overrides.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
}
