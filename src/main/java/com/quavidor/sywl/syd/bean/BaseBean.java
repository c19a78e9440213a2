/*
 * Empty serializable base type; subclasses gain Serializable by extending it.
 */
package com.quavidor.sywl.syd.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
