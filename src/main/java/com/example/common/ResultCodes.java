/*
 * Defines one result code constant, OK, equal to zero.
 */
package com.example.common;

public class ResultCodes {

    public static final int OK = 0;
}
