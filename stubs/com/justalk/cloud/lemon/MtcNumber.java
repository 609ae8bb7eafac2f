// Stand-in for the JusTalk SDK's MtcNumber, an int out-parameter.
package com.justalk.cloud.lemon;

public class MtcNumber {
    int value;

    public int getValue() {
        return value;
    }
}
