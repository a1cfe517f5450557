package com.tinkerpatch.sdk;

import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Stand-in for the TinkerPatch SDK (hot patching; not served, not rebuilt): the settings calls the
 * application makes, doing nothing; no patch is ever fetched.
 */
public class TinkerPatch {

    private static final TinkerPatch INSTANCE = new TinkerPatch();

    public static TinkerPatch init(ApplicationLike applicationLike) {
        return INSTANCE;
    }

    public static TinkerPatch with() {
        return INSTANCE;
    }

    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean rollback) {
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean restart) {
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        return this;
    }

    public void fetchPatchUpdateAndPollWithInterval() {
    }
}
