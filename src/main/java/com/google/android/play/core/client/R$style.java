/*
 * Declares a single style resource id constant as a static int field.
 */
package com.google.android.play.core.client;

public final class R$style {

    public static final int Theme_PlayCore_Transparent = 2131886719;
}
