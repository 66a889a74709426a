/*
 * Callback contract that returns a named request's outcome either as a string array or as a list.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import java.util.List;

public interface ResultCallback {
    void onArrayResult(String requestCommand, String[] responseMsg);
    void onListResult(String requestCommand, List responseMsg);
}
