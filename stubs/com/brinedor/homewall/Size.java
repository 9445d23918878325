/*
 * Stand-in for the home-wall ad library's ad size (an ad service that can't be had).
 */
package com.brinedor.homewall;

public class Size {
    public int width;
    public int height;
}
