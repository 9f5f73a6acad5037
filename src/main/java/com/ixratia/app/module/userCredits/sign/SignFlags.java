/*
 * Holds two mutable static boolean flags shared across the whole process.
 */
package com.ixratia.app.module.userCredits.sign;

public final class SignFlags {

    public static boolean signedToday;
    public static boolean signInProgress;
}
