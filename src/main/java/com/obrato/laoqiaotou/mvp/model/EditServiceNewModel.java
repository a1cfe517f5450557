package com.obrato.laoqiaotou.mvp.model;

/**
 * Result of /api/shop/editservice1; no caller reads a field of it yet.
 */
public class EditServiceNewModel {
}
