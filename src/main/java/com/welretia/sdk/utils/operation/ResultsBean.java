/*
 * Holds the last answer from the ad-switch server: a message, a status and three per-ad-type
 * flags. SwitchManager writes it from a background thread, and ProxyManager reads the flags
 * through getInstance on each proxied call.
 */
package com.welretia.sdk.utils.operation;

import java.io.Serializable;

class ResultsBean implements Serializable {

    private DataBean data;
    private String message;
    private String status;


    /**
     * 单例，首次创建时初始化data
     */
    private static ResultsBean instance = null;
    /**
     * Lazily creates the shared instance with an empty DataBean, so getData() on it returns
     * non-null unless setData(null) is called. Objects made with the public constructor are
     * separate and start with data null.
     */
    public static synchronized ResultsBean getInstance() {
        if(instance == null) {
            instance = new ResultsBean();
            instance.data = new DataBean();
        }
        return instance;
    }


    public ResultsBean() {

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Requires data to be non-null, since it calls data.toString() directly.
        return "ResultsJsonToBean{" +
                "message='" + message + '\'' +
                ", data=" + data.toString() +
                ", status=" + status +
                '}';
    }

    public static class DataBean implements Serializable{
        /**
         * Each flag has three states: null until the server has answered, then true or false.
         */
        private Boolean banner;
        private Boolean interstitial;
        private Boolean rewardedVideo;

        public Boolean getBanner() {
            return banner;
        }

        public void setBanner(Boolean banner) {
            this.banner = banner;
        }

        public Boolean getInterstitial() {
            return interstitial;
        }

        public void setInterstitial(Boolean interstitial) {
            this.interstitial = interstitial;
        }

        public Boolean getRewardedVideo() {
            return rewardedVideo;
        }

        public void setRewardedVideo(Boolean rewardedVideo) {
            this.rewardedVideo = rewardedVideo;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "banner=" + banner +
                    ", interstitial=" + interstitial +
                    ", rewardedVideo=" + rewardedVideo +
                    '}';
        }
    }
}
