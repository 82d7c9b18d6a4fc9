// Stands in for Tencent X5's WebResourceError (a load error): only named in the callbacks the code overrides.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
