/*
 * Stand-in for the HYKB anti-addiction SDK's init parameters (a vendor SDK no registry serves):
 * only the members this project calls.
 */
package com.m3839.union.fcm;

/**
 * The builder gathers the init values; any left unset stay null or 0, and this stub's initSDK only
 * logs them.
 */
public class UnionFcmParam {
    final String contact;
    final String gameId;
    final int mode;
    final int orientation;

    private UnionFcmParam(Builder builder) {
        contact = builder.contact;
        gameId = builder.gameId;
        mode = builder.mode;
        orientation = builder.orientation;
    }

    public static class Builder {
        private String contact;
        private String gameId;
        private int mode;
        private int orientation;

        public Builder setContact(String contact) {
            this.contact = contact;
            return this;
        }

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public UnionFcmParam build() {
            return new UnionFcmParam(this);
        }
    }
}
