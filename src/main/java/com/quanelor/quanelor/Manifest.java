/*
 * Holds the package-specific permission name for receiving cloud-to-device messages.
 */
package com.quanelor.quanelor;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.quanelor.quanelor.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
