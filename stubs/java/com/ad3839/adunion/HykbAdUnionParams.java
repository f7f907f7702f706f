/*
 * Stand-in for the HYKB ad union's init parameters (a vendor SDK no registry serves): only the
 * members this project calls.
 */
package com.ad3839.adunion;

public class HykbAdUnionParams {
    final String appId;
    final boolean debug;

    private HykbAdUnionParams(Builder builder) {
        appId = builder.appId;
        debug = builder.debug;
    }

    public static class Builder {
        private final String appId;
        private boolean debug;

        public Builder(String appId) {
            this.appId = appId;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public HykbAdUnionParams build() {
            return new HykbAdUnionParams(this);
        }
    }
}
