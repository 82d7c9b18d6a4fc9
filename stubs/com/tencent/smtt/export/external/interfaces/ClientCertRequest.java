// Stands in for Tencent X5's ClientCertRequest (a client certificate request): only named in the callbacks the code overrides.
package com.tencent.smtt.export.external.interfaces;

public interface ClientCertRequest {
}
