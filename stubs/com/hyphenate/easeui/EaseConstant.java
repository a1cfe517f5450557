package com.hyphenate.easeui;

/**
 * Stand-in for EaseUI, the Hyphenate chat UI module (not served): the base of the app's chat
 * constants (chatui.Constant); the app uses none of its own keys.
 */
public class EaseConstant {
}
