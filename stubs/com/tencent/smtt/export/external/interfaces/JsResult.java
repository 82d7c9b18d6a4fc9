// Stands in for Tencent X5's JsResult (a JS dialog's result): only named in the callbacks the code overrides.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
}
