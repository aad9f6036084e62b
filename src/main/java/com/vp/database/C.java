/*
 * Declares interface C, which has no members to implement or read.
 */
package com.vp.database;

public interface C {
}
