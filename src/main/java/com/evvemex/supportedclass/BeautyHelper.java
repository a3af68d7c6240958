package com.evvemex.supportedclass;

/**
 * Colour palettes of the make-up editors and the per-pixel blends they use. In every blend the
 * first array holds the picture's pixels and the second the coloured layer (a mask: colour where
 * the effect goes, transparent elsewhere); the second array receives the ARGB result and keeps
 * the layer's alpha, so nothing is painted where the layer is transparent.
 */
public class BeautyHelper {

    /** Lipsticks: reds, pinks, corals, berries, nude. */
    public static int[] colorPaletteLip = {
            0xFFD50032, // red
            0xFFB0103A, // crimson
            0xFFE0115F, // ruby
            0xFFFF4F79, // pink
            0xFFE75480, // dark pink
            0xFFFF6F61, // coral
            0xFFC04A5B, // rose
            0xFF8E1B3E, // berry
            0xFF6B1E3A, // wine
            0xFFC9826B  // nude
    };

    /** Blushes: pinks, peach, coral, rose, berry. */
    public static int[] colorPaletteBlush = {
            0xFFF25C7A, // pink
            0xFFFF6FA0, // hot pink
            0xFFFF8C69, // peach
            0xFFE86A5C, // coral
            0xFFE8475F, // rose red
            0xFFD9576B, // rose
            0xFFC94F7C, // berry
            0xFFB84A62  // mauve
    };

    /**
     * Foundations, light to dark. Entry 0 is the "natural" shade, blended with mode 2 (brighten)
     * by colorBlendBase; the others use mode 1 (skin tone).
     */
    public static int[] colorPaletteBase = {
            0xFFFFE4D0, // natural glow
            0xFFF6D7C3, // porcelain
            0xFFF1C9A8, // ivory
            0xFFE3B48F, // beige
            0xFFD9A27B, // sand
            0xFFC98C5E, // honey
            0xFFB27449, // caramel
            0xFF9C5F3A, // tan
            0xFF7A4528  // mocha
    };

    /** Hair colours, used as LightingColorFilter multipliers. */
    public static int[] colorPaletteHairColor = {
            0xFF2B211C, // black brown
            0xFF5A3825, // dark brown
            0xFF8B4A2B, // chestnut
            0xFFA0522D, // auburn
            0xFFB87333, // copper
            0xFFE6BE8A, // golden blonde
            0xFFE8E4D8, // platinum
            0xFF800020, // burgundy
            0xFFB22222, // red
            0xFF7B3F9E, // purple
            0xFF3A5FCD, // blue
            0xFFE75480  // pink
    };

    /**
     * Multiply: result colour = base × layer / 255, with the layer's alpha.
     */
    public static void colorBlendMultiply(int[] base, int[] layer) {
        int n = Math.min(base.length, layer.length);
        for (int i = 0; i < n; i++) {
            int l = layer[i];
            int a = l >>> 24;
            if (a == 0) {
                layer[i] = 0;
                continue;
            }
            int b = base[i];
            int r = ((b >> 16) & 0xFF) * ((l >> 16) & 0xFF) / 255;
            int g = ((b >> 8) & 0xFF) * ((l >> 8) & 0xFF) / 255;
            int bl = (b & 0xFF) * (l & 0xFF) / 255;
            layer[i] = (a << 24) | (r << 16) | (g << 8) | bl;
        }
    }

    /**
     * Soft light (W3C compositing formula) of the layer colour over the base, with the layer's
     * alpha.
     */
    public static void colorBlendSoftLight(int[] base, int[] layer) {
        int n = Math.min(base.length, layer.length);
        for (int i = 0; i < n; i++) {
            int l = layer[i];
            int a = l >>> 24;
            if (a == 0) {
                layer[i] = 0;
                continue;
            }
            int b = base[i];
            int r = softLight((b >> 16) & 0xFF, (l >> 16) & 0xFF);
            int g = softLight((b >> 8) & 0xFF, (l >> 8) & 0xFF);
            int bl = softLight(b & 0xFF, l & 0xFF);
            layer[i] = (a << 24) | (r << 16) | (g << 8) | bl;
        }
    }

    private static int softLight(int base, int layer) {
        float b = base / 255f, s = layer / 255f, res;
        if (s <= 0.5f) {
            res = b - (1 - 2 * s) * b * (1 - b);
        } else {
            float d = b <= 0.25f ? ((16 * b - 12) * b + 4) * b : (float) Math.sqrt(b);
            res = b + (2 * s - 1) * (d - b);
        }
        return clamp(Math.round(res * 255));
    }

    /**
     * Foundation. The layer is the foundation colour (an opaque oval) with blurred white marks
     * where the skin must stay untouched (eyes, mouth, outside the face). The foundation colour
     * is the layer's least white opaque pixel; each pixel's whiteness relative to it lowers
     * the result's alpha, so pure white (and transparent) layer pixels come out transparent.
     * Mode 1 gives the skin the foundation's tone while keeping its light and shade; mode 2
     * brightens the skin (half-strength screen with the colour).
     */
    public static void colorBlendBase(int[] base, int[] layer, int width, int height, int mode) {
        int n = Math.min(width * height, Math.min(base.length, layer.length));

        // The foundation colour: the least white fully opaque layer pixel (every opaque pixel is
        // the colour, white, or a mix of the two).
        int color = 0, best = Integer.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            int l = layer[i];
            if ((l >>> 24) != 0xFF) {
                continue;
            }
            int sum = ((l >> 16) & 0xFF) + ((l >> 8) & 0xFF) + (l & 0xFF);
            if (sum < best) {
                best = sum;
                color = l;
            }
        }
        int cr = (color >> 16) & 0xFF, cg = (color >> 8) & 0xFF, cb = color & 0xFF;
        // Whiteness is measured on the channel furthest from white.
        int shift = 16, room = 255 - cr;
        if (255 - cg > room) {
            shift = 8;
            room = 255 - cg;
        }
        if (255 - cb > room) {
            shift = 0;
            room = 255 - cb;
        }
        int cShift = (color >> shift) & 0xFF;
        float cLum = Math.max(1f, luminance(cr, cg, cb));

        for (int i = 0; i < n; i++) {
            int l = layer[i];
            int a = l >>> 24;
            if (a == 0 || best == Integer.MAX_VALUE) {
                layer[i] = 0;
                continue;
            }
            float white = room == 0 ? 0f : (((l >> shift) & 0xFF) - cShift) / (float) room;
            white = Math.max(0f, Math.min(1f, white));
            int alpha = Math.round(a * (1f - white));
            if (alpha == 0) {
                layer[i] = 0;
                continue;
            }
            int b = base[i];
            int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
            int r, g, bl;
            if (mode == 2) {
                r = (br + screen(br, cr)) / 2;
                g = (bg + screen(bg, cg)) / 2;
                bl = (bb + screen(bb, cb)) / 2;
            } else {
                float k = luminance(br, bg, bb) / cLum;
                r = clamp(Math.round(cr * k));
                g = clamp(Math.round(cg * k));
                bl = clamp(Math.round(cb * k));
            }
            layer[i] = (alpha << 24) | (r << 16) | (g << 8) | bl;
        }
    }

    private static int screen(int b, int c) {
        return 255 - (255 - b) * (255 - c) / 255;
    }

    private static float luminance(int r, int g, int b) {
        return 0.299f * r + 0.587f * g + 0.114f * b;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
