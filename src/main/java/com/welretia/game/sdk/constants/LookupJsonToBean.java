/*
 * Gson fills the private fields by their names through reflection; there are no setters, so the
 * getters just read back what the answer held. A field that is absent from the answer stays null.
 */
package com.welretia.game.sdk.constants;

import java.util.List;

/**
 * Gson bean of the Tutti server's lookup answer:
 * {"status": "1", "message": ..., "content": {"availableAds": [...]}}.
 */
public class LookupJsonToBean {
    /**
     * Compared with the exact string "1" by TuttiManager.answer.
     */
    private String status;
    private String message;
    /**
     * Read only for lookups; the match answer stops before reaching it.
     */
    private ContentBean content;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * The server's order matters: only the element at index 0 is loaded.
         */
        private List<AvailableAdsBean> availableAds;

        public List<AvailableAdsBean> getAvailableAds() {
            return availableAds;
        }

        public static class AvailableAdsBean {
            private String adPosId;
            private String adType;
            private String orientation;
            private String fileSuffix;
            private String ossUrl;
            /**
             * Lists of strings, not single values; link goes to JumpToURL.ToUrl unchanged.
             */
            private List<String> link;
            private List<String> packageName;

            public String getAdPosId() {
                return adPosId;
            }

            public String getAdType() {
                return adType;
            }

            public String getOrientation() {
                return orientation;
            }

            public String getFileSuffix() {
                return fileSuffix;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public List<String> getLink() {
                return link;
            }

            public List<String> getPackageName() {
                return packageName;
            }
        }
    }
}
