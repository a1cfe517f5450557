/*
 * Carries a single exchange rule object holding its id, region, content text and add time.
 */
package com.obrato.laoqiaotou.mvp.model;

public class ExchangeRuleModel {
    /**
     * Null until setRulearr is called.
     */
    private rulearr rulearr;

    public ExchangeRuleModel.rulearr getRulearr() {
        return rulearr;
    }

    public void setRulearr(ExchangeRuleModel.rulearr rulearr) {
        this.rulearr = rulearr;
    }

    /**
     * Non-static inner class; an instance is made through an enclosing ExchangeRuleModel.
     */
    public class rulearr {

        /**
         * Integer, so it may be null. region_id beside it is a String while ExchangeRuleParams
         * keeps region_id as an Integer, so passing one to the other needs a conversion.
         */
        private Integer exchange_rule_id;
        private String region_id;
        private String exchange_rule_content;
        private String exchange_rule_addtime;

        public Integer getExchange_rule_id() {
            return exchange_rule_id;
        }

        public void setExchange_rule_id(Integer exchange_rule_id) {
            this.exchange_rule_id = exchange_rule_id;
        }

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getExchange_rule_content() {
            return exchange_rule_content;
        }

        public void setExchange_rule_content(String exchange_rule_content) {
            this.exchange_rule_content = exchange_rule_content;
        }

        public String getExchange_rule_addtime() {
            return exchange_rule_addtime;
        }

        public void setExchange_rule_addtime(String exchange_rule_addtime) {
            this.exchange_rule_addtime = exchange_rule_addtime;
        }
    }
}
