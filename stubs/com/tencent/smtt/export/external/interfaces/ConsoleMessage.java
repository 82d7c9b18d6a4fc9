// Stands in for Tencent X5's ConsoleMessage (a JS console message): only named in the callbacks the code overrides.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
}
