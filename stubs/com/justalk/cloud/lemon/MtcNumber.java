// Stand-in for the JusTalk SDK's MtcNumber, an int out-parameter (deps.md §3.10).
package com.justalk.cloud.lemon;

public class MtcNumber {
    int value;

    public int getValue() {
        return value;
    }
}
