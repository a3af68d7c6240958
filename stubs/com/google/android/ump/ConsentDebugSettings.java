// Stand-in for the User Messaging Platform's ConsentDebugSettings: holds the test device ids.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder collects test device ids; build passes a copy that nothing here reads.
 */
public class ConsentDebugSettings {

    private final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(List<String> testDeviceHashedIds) {
        this.testDeviceHashedIds = testDeviceHashedIds;
    }

    public static class Builder {

        private final List<String> testDeviceHashedIds = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            testDeviceHashedIds.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(new ArrayList<>(testDeviceHashedIds));
        }
    }
}
