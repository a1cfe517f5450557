/*
 * Declares an empty type with no fields or methods, so it carries no data.
 */
package com.obrato.laoqiaotou.mvp.model;

public class CouponActModel {
}
