package com.obrato.laoqiaotou.mvp.model;

/**
 * Request body of getUserIntegralRecordsList; no caller fills it yet, so it has no fields.
 */
public class UserIntegralRecordsParams {
}
