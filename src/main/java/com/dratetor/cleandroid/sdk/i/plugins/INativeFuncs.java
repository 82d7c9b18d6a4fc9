package com.dratetor.cleandroid.sdk.i.plugins;

/**
 * The native helper functions of the clean SDK (file listing, rule data). Each call returns a
 * fallback value while the native library is not loaded.
 */
public interface INativeFuncs {
    boolean nativeLibLoaded();
    byte[] native_f10000(byte[] data, int io, int offset, boolean b);
    byte[] native_f10001(byte[] data, int io, int offset, int length, boolean b);
    byte[] native_f16(String str, int it);
    byte[] native_f17(String str);
    boolean native_f18(String str);
    long native_f19(String str);
    int native_f20001(String str);
    void native_f20002(int id);
    boolean native_f20003(String str, byte[] data);
    boolean native_f20004(int id, String str);
    byte[] native_f20005(int id, byte[] data);
    byte[] native_f20006(int id, String str);
    byte[] native_f20007(int id);
    byte[] native_f20008(int id, int size);
    byte[] native_f20009(int id);
    byte[] native_f20010(int id, String str);
    long native_f20011(int id);
    void native_f20012(int id);
    long native_f20013(int id);
    void native_f20014(int id, byte[] data);
    void native_f20015(int id, int size, byte[] data);
    void native_f20016(int id, String s, byte[] data);
    void native_f20017(int id);
    void native_f20018(int id);
    boolean native_f20019(int id);
    int native_f25(int it);
    String native_f26(long l);
    String native_f27(long l);
    int native_f28(String s, int it);
    int native_f29(String s, int it);
    int native_f30(String s, String str);
    boolean native_f30001(byte[] data);
    int native_f31(String s, boolean b);
    boolean tryLoadNativeLib();
}
