package com.bumptech.glide;

/** Reaches Glide's package-private tearDown so each test starts without the previous test's Glide. */
public final class GlideTestSupport {

    private GlideTestSupport() {
    }

    public static void tearDown() {
        Glide.tearDown();
    }
}
