package com.cynemex.ai18_version2.util;

import android.content.Context;

import transform.GlideRoundTransform;

/**
 * Glide transformation that rounds the corners by a radius given in dp.
 */
public class RoundCornerTransform extends GlideRoundTransform {

    public RoundCornerTransform(Context context, int radiusDp) {
        super(Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
    }
}
