// Stand-in for SoulPermission's Permission (com.qw.soul.permission, not served): one permission's result.
package com.qw.soul.permission.bean;

public class Permission {
    public static final String TAG = "SoulPermission";
    /** Bit 1: granted. Bit 2: the system would show its rationale (the user can still be asked). */
    public final int flags;
    public final String permissionName;

    public Permission(String permissionName, boolean granted, boolean shouldRationale) {
        this.permissionName = permissionName;
        this.flags = (granted ? 1 : 0) | (shouldRationale ? 2 : 0);
    }

    public boolean isGranted() {
        return (flags & 1) != 0;
    }
}
