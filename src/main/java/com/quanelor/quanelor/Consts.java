/*
 * Holds GCM_SENDER_ID as one shared compile-time string constant.
 */
package com.quanelor.quanelor;

public class Consts {
    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
}
