// Stands in for Tencent X5's WebResourceResponse (a web resource response): only named in the callbacks the code overrides.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
}
