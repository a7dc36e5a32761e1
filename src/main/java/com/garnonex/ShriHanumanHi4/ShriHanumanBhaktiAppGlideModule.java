package com.garnonex.ShriHanumanHi4;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Left empty on purpose: the subclass alone is needed, with default options.
 */
@GlideModule
public final class ShriHanumanBhaktiAppGlideModule extends AppGlideModule {
    // This class can be empty
}
