/*
 * Exposes the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.welsalor.match.it;

public final class Manifest
{
    public final static class permission
    {
        public final static String C2D_MESSAGE = "com.welsalor.match.it.permission.C2D_MESSAGE";
    }
}
