// Stands in for Tencent X5's HttpAuthHandler (an HTTP auth request's handler): only named in the callbacks the code overrides.
package com.tencent.smtt.export.external.interfaces;

public interface HttpAuthHandler {
}
