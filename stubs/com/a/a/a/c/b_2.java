// Stand-in for the CC video player SDK's ErrorCode enum under its ProGuard name com.a.a.a.c.b_2;
// a() = Value(), the code the player puts in its error messages.
package com.a.a.a.c;

public enum b_2 {
    INVALID_REQUEST(1),
    NETWORK_ERROR(2),
    PROCESS_FAIL(3);

    private final int value;

    b_2(int value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}
