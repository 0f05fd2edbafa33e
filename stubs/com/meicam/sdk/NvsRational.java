// Stand-in for the Meicam SDK's NvsRational (value type): a fraction num/den.
package com.meicam.sdk;

public class NvsRational {
    public int num;
    public int den;

    public NvsRational(int num, int den) {
        this.num = num;
        this.den = den;
    }
}
