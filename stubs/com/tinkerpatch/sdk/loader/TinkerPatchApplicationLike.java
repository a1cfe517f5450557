package com.tinkerpatch.sdk.loader;

import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Stand-in for the TinkerPatch SDK (hot patching; not served, not rebuilt): the application was
 * not started through a patch loader, so there is no ApplicationLike.
 */
public class TinkerPatchApplicationLike {

    public static ApplicationLike getTinkerPatchApplicationLike() {
        return null;
    }
}
