// Stand-in for the Umeng push SDK: holder of its obfuscated alias exception.
package com.umeng.message.b;

public class fp {
    public static class e extends RuntimeException {}
}
