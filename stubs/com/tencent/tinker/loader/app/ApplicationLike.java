package com.tencent.tinker.loader.app;

/**
 * Stand-in for Tinker (hot patching; not served, not rebuilt): the patched application's delegate.
 * No patch loader runs here, so there is none.
 */
public class ApplicationLike {
}
