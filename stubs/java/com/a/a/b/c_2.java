// Stand-in for an obfuscated outside type, named only as a field type: no members are used.
package com.a.a.b;

public class c_2 {}
