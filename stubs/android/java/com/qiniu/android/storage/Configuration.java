// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.Configuration. The timeouts (seconds) are
// used by the stand-in UploadManager; chunkSize/putThreshhold are kept only, since the stand-in sends every
// file in one request.
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;

public final class Configuration {

    final int chunkSize;
    final int putThreshhold;
    final int connectTimeout;
    final int responseTimeout;
    /**
     * Stored but never read by the stub UploadManager, which always posts to one host, whereas the
     * Qiniu SDK uploads to this region's hosts.
     */
    final FixedZone zone;

    private Configuration(Builder builder) {
        chunkSize = builder.chunkSize;
        putThreshhold = builder.putThreshhold;
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        zone = builder.zone;
    }

    public static class Builder {

        private int chunkSize = 2 * 1024 * 1024;
        private int putThreshhold = 4 * 1024 * 1024;
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private FixedZone zone = FixedZone.zone2;

        public Builder chunkSize(int size) {
            chunkSize = size;
            return this;
        }

        public Builder putThreshhold(int size) {
            putThreshhold = size;
            return this;
        }

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder zone(FixedZone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
