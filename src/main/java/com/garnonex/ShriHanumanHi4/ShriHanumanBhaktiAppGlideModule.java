package com.garnonex.ShriHanumanHi4;

import unnamed.AppGlideModule;

/**
 * Left empty on purpose: the subclass alone is needed, with default options.
 */
public final class ShriHanumanBhaktiAppGlideModule extends AppGlideModule {
    // This class can be empty
}
