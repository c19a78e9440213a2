/*
 * An abstract class whose empty main method does nothing.
 */
package com.quavidor.sywl.syd.test;

public abstract class Test {
    public static void main(String[] args) {
    }

}
