/*
 * Wraps a single advertisementarr record holding an id, a type, a pic, a picture array, a
 * countdown and the advertisement_videoame string. The outer class only stores and returns that
 * one reference, which stays null until setAdvertisementarr is called. The inner class has no
 * logic beyond its getters and setters.
 */
package com.obrato.laoqiaotou.mvp.model;

public class AdvertisementArrModel {

    private advertisementarr advertisementarr;

    public AdvertisementArrModel.advertisementarr getAdvertisementarr() {
        return advertisementarr;
    }

    public void setAdvertisementarr(AdvertisementArrModel.advertisementarr advertisementarr) {
        this.advertisementarr = advertisementarr;
    }

    /**
     * Declared without static, so it is an inner class: creating one needs an enclosing
     * AdvertisementArrModel, written as outer.new advertisementarr().
     */
    public class advertisementarr {
        private int advertisement_id;
        private String advertisement_pic;
        /**
         * Null until set; the setter keeps the caller's array without copying.
         */
        private String[] advertisement_picarr;
        private int advertisement_type;
        private String advertisement_videoame;
        /**
         * An int defaulting to 0; this class neither counts it down nor bounds it.
         */
        private int countdown;

        public int getAdvertisement_id() {
            return advertisement_id;
        }

        public String getAdvertisement_pic() {
            return advertisement_pic;
        }

        public String[] getAdvertisement_picarr() {
            return advertisement_picarr;
        }

        public int getAdvertisement_type() {
            return advertisement_type;
        }

        public String getAdvertisement_videoame() {
            return advertisement_videoame;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setAdvertisement_id(int advertisement_id) {
            this.advertisement_id = advertisement_id;
        }

        public void setAdvertisement_pic(String advertisement_pic) {
            this.advertisement_pic = advertisement_pic;
        }

        public void setAdvertisement_picarr(String[] advertisement_picarr) {
            this.advertisement_picarr = advertisement_picarr;
        }

        public void setAdvertisement_type(int advertisement_type) {
            this.advertisement_type = advertisement_type;
        }

        public void setAdvertisement_videoame(String advertisement_videoame) {
            this.advertisement_videoame = advertisement_videoame;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }
    }

}
