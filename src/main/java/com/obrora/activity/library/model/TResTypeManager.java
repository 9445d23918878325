/*
 * Holds the kind number used for poster layouts.
 */
package com.obrora.activity.library.model;

/**
 * The kinds of magazine layout: a poster puts the photos on one page with its title text.
 */
public class TResTypeManager {
    public static final int KRES_POSTER = 1;
}
