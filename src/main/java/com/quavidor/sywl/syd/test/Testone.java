/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.quavidor.sywl.syd.test;

public class Testone {
}
