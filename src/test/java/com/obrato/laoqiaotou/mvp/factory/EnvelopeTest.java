/*
 * Parses JSON with fastjson into the two envelope types, CallResponse and RspModel, and checks the
 * accessors the screens read. It also checks how DianComApi.decodeRspCode passes failures to a
 * DataSource.FailedCallback. Plain JUnit with no Android runtime.
 */
package com.obrato.laoqiaotou.mvp.factory;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.mvp.model.BankListModel;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.RegionAddressModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The two server envelopes as the screens read them. */
public class EnvelopeTest {

    @Test
    public void callResponseReadsResultAsObjectKeyAndList() {
        CallResponse whole = JSON.parseObject("{\"status\":1,\"statusReson\":\"ok\",\"result\":"
                + "[{\"name\":\"工商银行\"},{\"name\":\"建设银行\"}]}", CallResponse.class);
        // When result is an array, getResultList converts it straight into models, in order.
        List<BankListModel> banks = whole.getResultList(BankListModel.class);
        assertEquals(2, banks.size());
        assertEquals("建设银行", banks.get(1).getName());

        CallResponse keyed = JSON.parseObject("{\"status\":1,\"result\":{\"orderno\":\"A1\","
                + "\"list\":[{\"region_id\":7,\"name\":\"东城区\"}]}}", CallResponse.class);
        // getResult returns the result as JSON text, which is parsed again to read a field.
        assertEquals("A1", JSON.parseObject(keyed.getResult()).getString("orderno"));
        // When result is an object, the keyed overload converts the array under that key.
        List<RegionAddressModel> regions = keyed.getResultList("list", RegionAddressModel.class);
        assertEquals("东城区", regions.get(0).getName());
        // A missing key gives null, not an empty list.
        assertNull(keyed.getResultList("missing", RegionAddressModel.class));

        CallResponse failed = JSON.parseObject("{\"status\":0,\"statusReson\":\"密码错误\"}", CallResponse.class);
        assertEquals(0, failed.getStatus());
        assertEquals("密码错误", failed.getStatusReson());
        // A failed envelope with no result gives null from the typed getter, and its status and
        // reason still read.
        assertNull(failed.getResult(BankListModel.class));
    }

    @Test
    public void decodeRspCodeKeepsQuietOn101AndReportsOtherFailures() {
        final List<String> shown = new ArrayList<>();
        // The callback records every tip it is given, so the test can count them.
        DataSource.FailedCallback callback = new DataSource.FailedCallback() {
            @Override
            public void onDataResponseFailed(String tips) {
                shown.add(tips);
            }
        };
        // Code 101 and a null envelope both pass no tip to the callback.
        DianComApi.decodeRspCode(JSON.parseObject("{\"code\":101,\"msg\":\"请登录\"}", RspModel.class), callback);
        DianComApi.decodeRspCode(null, callback);
        assertTrue(shown.isEmpty());
        RspModel failed = JSON.parseObject("{\"code\":0,\"msg\":\"库存不足\"}", RspModel.class);
        // Any other code hands its msg to the callback once.
        DianComApi.decodeRspCode(failed, callback);
        assertEquals(1, shown.size());
        assertEquals("库存不足", shown.get(0));
    }
}
