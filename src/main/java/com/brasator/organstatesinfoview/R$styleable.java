/*
 * Lists the attribute resource ids for the PointView styleable.
 */
package com.brasator.organstatesinfoview;

public final class R$styleable {
    public static final int[] PointView = { 2130969595, 2130969621, 2130969748 };
}
