package com.evlevio.bestpayclient.util.jobqueue.config;

import android.content.Context;

/**
 * Pool settings of a JobManager.
 */
public class Configuration {
    private int consumerKeepAlive = 15;
    private int maxConsumerCount = 3;

    public int getConsumerKeepAlive() {
        return consumerKeepAlive;
    }

    public int getMaxConsumerCount() {
        return maxConsumerCount;
    }

    public static class Builder {
        private final Configuration config = new Configuration();

        public Builder(Context context) {
        }

        public Builder consumerKeepAlive(int seconds) {
            config.consumerKeepAlive = seconds;
            return this;
        }

        public Builder maxConsumerCount(int count) {
            config.maxConsumerCount = count;
            return this;
        }

        public Configuration build() {
            return config;
        }
    }
}
