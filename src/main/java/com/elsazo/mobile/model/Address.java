/*
 * A serializable address type with no fields; it declares only its version.
 */
package com.elsazo.mobile.model;

import java.io.Serializable;

public class Address implements Serializable {
    private static final long serialVersionUID = -3934925386815379470L;
}
