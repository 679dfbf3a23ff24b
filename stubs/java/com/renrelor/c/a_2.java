// Stand-in for an obfuscated outside type, named only as a parameter type: no members are used.
package com.renrelor.c;

public class a_2 {}
