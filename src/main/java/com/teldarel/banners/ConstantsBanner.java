package com.teldarel.banners;

import com.evvoro.myphotokeyboard.Constants;

/**
 * The banner code's name for Constants: PACKAGE_NAME, apppackagtenamelistbenner, imageListbenner
 * and the rest are Constants' own static fields, reached through this subclass.
 */
public class ConstantsBanner extends Constants {
    private ConstantsBanner() {
    }
}
