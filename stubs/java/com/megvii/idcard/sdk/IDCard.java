/*
 * Stand-in for Megvii's ID-card SDK (not served here; a native vision engine). It judges a frame
 * from its luminance alone: a card is there when the rectangle's content stands out from the band
 * around it, and it is good when it is sharp and neither too dark nor too bright.
 */
package com.megvii.idcard.sdk;

import android.content.Context;
import android.graphics.Rect;

public class IDCard {
    /** Least difference of mean luminance between the card and its surroundings. */
    static final int CONTRAST = 25;
    /** Least mean luminance step between neighbouring pixels inside the card. */
    static final float CLARITY = 8;

    /**
     * The SDK's id in licence requests.
     */
    public static long getApiName() {
        return 2001;
    }

    /**
     * Seconds since the epoch until which the SDK is authorised: none, so 0.
     */
    public static long getApiExpication(Context context) {
        return 0;
    }

    /**
     * Loads the detector; the stand-in needs no model.
     */
    public boolean init(Context context) {
        return true;
    }

    /**
     * Judges the card rectangle of an NV21 frame.
     */
    public IDCardQuality getQuality(byte[] nv21, int width, int height, Rect card) {
        Rect inside = new Rect(card);
        if (!inside.intersect(0, 0, width, height) || inside.width() < 2) {
            return new IDCardQuality(false, 0, 0);
        }
        int band = Math.max(4, card.width() / 10);
        Rect around = new Rect(card.left - band, card.top - band, card.right + band, card.bottom + band);
        around.intersect(0, 0, width, height);
        long in = 0, inCount = 0, out = 0, outCount = 0, steps = 0;
        for (int y = around.top; y < around.bottom; y++) {
            for (int x = around.left; x < around.right; x++) {
                int luma = nv21[y * width + x] & 0xff;
                if (inside.contains(x, y)) {
                    in += luma;
                    inCount++;
                    if (x + 1 < inside.right) {
                        steps += Math.abs(luma - (nv21[y * width + x + 1] & 0xff));
                    }
                } else {
                    out += luma;
                    outCount++;
                }
            }
        }
        float brightness = (float) in / inCount;
        boolean isCard = outCount > 0 && Math.abs(brightness - (float) out / outCount) > CONTRAST;
        return new IDCardQuality(isCard, (float) steps / inCount, brightness);
    }

    public void release() {
    }

    public static class IDCardQuality {
        public final boolean isCard;
        public final float clarity;
        public final float brightness;

        IDCardQuality(boolean isCard, float clarity, float brightness) {
            this.isCard = isCard;
            this.clarity = clarity;
            this.brightness = brightness;
        }

        public boolean isGood() {
            return isCard && clarity >= CLARITY && brightness >= 60 && brightness <= 230;
        }
    }
}
